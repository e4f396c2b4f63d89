/*
 * Holds summary sales figures wrapped with a status and a message. The content has overall amount
 * and quantity totals and a list of per-group rows, each with an id, a name, a quantity and an
 * amount.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ConsumeIinfo implements Serializable {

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
         * The totals are stored as given and are not summed from consume_info here. For example,
         * rows of 2.0 and 3.0 do not by themselves set total_num to 5.0, so the totals match the
         * rows only if the source made them match.
         */
        private double total_amount;
        private double total_num;
        private List<ConsumeInfoBean> consume_info;

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public double getTotal_num() {
            return total_num;
        }

        public void setTotal_num(double total_num) {
            this.total_num = total_num;
        }

        public List<ConsumeInfoBean> getConsume_info() {
            return consume_info;
        }

        public void setConsume_info(List<ConsumeInfoBean> consume_info) {
            this.consume_info = consume_info;
        }

        /**
         * 一个分类（或会员等级）的统计
         */
        public static class ConsumeInfoBean implements Serializable {

            /**
             * Lacks the category_name field of the same-named class in ConsumDetailBean. The two
             * are separate types and cannot be swapped for each other.
             */
            private int id;
            private String name;
            private double num;
            private double amount;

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

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
