/*
 * Carries a status code, a message and a content part with a count and a list of package entries.
 * Each entry has an id, name, price, images, a date range, a status flag and an overdue flag. The
 * entry holds a subset of the fields of PackageMealDetails' record but is a separate class, so a
 * list entry cannot be passed where the detail record is expected.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class PackageMealList implements Serializable {

    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {

        /**
         * Stored apart from the list, so it need not equal activity_info.size(); count 25 with a
         * list of 10 entries is accepted as is.
         */
        private int count;
        /**
         * Null until set; the getter returns this same list, so changes made through it show in
         * this object.
         */
        private List<ActivityInfoBean> activity_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ActivityInfoBean> getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(List<ActivityInfoBean> activity_info) {
            this.activity_info = activity_info;
        }

        /**
         * One package meal (组合套餐) of the list.
         */
        public static class ActivityInfoBean implements Serializable {

            private int id;
            private String name;
            private double price;
            private List<String> image_list;
            private String start_date;
            private String end_date;
            /**
             * 0 is both the int default and a listed value, so an entry whose status was never set
             * reads the same as one set to 0.
             */
            private int status;//1 上架 0 下架
            /**
             * Defaults to false and is not derived from end_date; it holds only what setIs_overdue
             * last received.
             */
            private boolean is_overdue;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public List<String> getImage_list() {
                return image_list;
            }

            public void setImage_list(List<String> image_list) {
                this.image_list = image_list;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }
        }
    }
}
