/*
 * Holds per-item sales rows wrapped with a status and a message. The content has a total row count
 * and a list of item entries, each giving an id, a name, a category name, a quantity sold and a
 * sales amount.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ConsumDetailBean implements Serializable {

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
         * Set independently of consume_info, so it may differ from consume_info.size(); read it
         * for the overall total rather than the list length.
         */
        private int count;//总条数
        private List<ConsumeInfoBean> consume_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ConsumeInfoBean> getConsume_info() {
            return consume_info;
        }

        public void setConsume_info(List<ConsumeInfoBean> consume_info) {
            this.consume_info = consume_info;
        }

        /**
         * 一个商品的销售明细
         */
        public static class ConsumeInfoBean implements Serializable {

            /**
             * Shares its simple name with ConsumeIinfo.ContentBean.ConsumeInfoBean but adds
             * category_name, so imports must pick the right outer class.
             */
            private int id;
            private String name;
            private String category_name;
            /**
             * num and amount are doubles, so a quantity such as 1.5 can be held, and neither is
             * derived from the other here.
             */
            private double num;//销量
            private double amount;//销售额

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

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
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
