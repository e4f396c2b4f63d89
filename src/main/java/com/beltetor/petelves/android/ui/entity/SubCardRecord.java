/*
 * Holds a sub card's summary and history in one reply: content carries the remaining count,
 * separate charge, expense and record counts, and a list of record_info entries. Like the other
 * reply classes, it is a Serializable bean of getters and setters with no logic. The counts and
 * the list are independent values, and nothing keeps them in step.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class SubCardRecord implements Serializable {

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

        private int count;//剩余次数
        private int charge_count;
        private int expense_count;
        /**
         * Stored, not derived from record_info, so code that needs the length of the list should
         * use record_info.size() instead.
         */
        private int record_count;
        /**
         * Null until set, which is a different state from an empty list, so code reading it should
         * handle both. Serializing the bean works only if the List object set here is itself
         * serializable, as ArrayList is.
         */
        private List<RecordInfoBean> record_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCharge_count() {
            return charge_count;
        }

        public void setCharge_count(int charge_count) {
            this.charge_count = charge_count;
        }

        public int getExpense_count() {
            return expense_count;
        }

        public void setExpense_count(int expense_count) {
            this.expense_count = expense_count;
        }

        public int getRecord_count() {
            return record_count;
        }

        public void setRecord_count(int record_count) {
            this.record_count = record_count;
        }

        public List<RecordInfoBean> getRecord_info() {
            return record_info;
        }

        public void setRecord_info(List<RecordInfoBean> record_info) {
            this.record_info = record_info;
        }

        /**
         * A shorter entry than SubCardDetail's RecordInfoBean: each list item carries only id,
         * type, name, count and create_time.
         */
        public static class RecordInfoBean implements Serializable {

            private int id;
            private int type;//0 充值 1 消费
            private String name;
            private int count;
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
