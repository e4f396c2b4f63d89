/*
 * Holds a list of store consumption entries: status and message, then content with a total amount
 * and a list of entries. Each entry has an order number, name, amount and creation time. Values
 * pass through setters and getters unchanged.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class EshopConsumeInfo implements Serializable {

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
         * The total is a stored value, not a sum of consume_info, and nothing updates it when
         * entries change. Summing the entries' doubles can also differ in the last digits: 0.1
         * plus 0.2 gives 0.30000000000000004.
         */
        private double total_amount;
        /**
         * Unlike the other list responses, there is no count field here. The list size is the only
         * measure of entries, and the list is null when unset.
         */
        private List<ConsumeInfoBean> consume_info;

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public List<ConsumeInfoBean> getConsume_info() {
            return consume_info;
        }

        public void setConsume_info(List<ConsumeInfoBean> consume_info) {
            this.consume_info = consume_info;
        }

        /**
         * 一笔门店消耗
         */
        public static class ConsumeInfoBean implements Serializable {

            private String order_no;
            private String name;
            private double amount;
            private String create_time;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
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
