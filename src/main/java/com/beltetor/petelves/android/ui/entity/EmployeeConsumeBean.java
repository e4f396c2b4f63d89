/*
 * Holds a list of one employee's sales: status and message, then content with a total row count
 * and a list of sale records. Each record gives an order number, goods name, quantity, amount,
 * commission and creation time. All classes only store and return values; none checks or converts
 * them.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class EmployeeConsumeBean implements Serializable {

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
         * The count is set apart from consume_list, and nothing here keeps it equal to the list's
         * size.
         */
        private int count;//总条数
        private List<ConsumeListBean> consume_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ConsumeListBean> getConsume_list() {
            return consume_list;
        }

        public void setConsume_list(List<ConsumeListBean> consume_list) {
            this.consume_list = consume_list;
        }

        /**
         * 店员的一笔销售
         */
        public static class ConsumeListBean implements Serializable {

            /**
             * Order numbers are Strings, so any leading zeros are kept as given.
             */
            private String order_no;
            private String goods_name;
            /**
             * Quantity is a double, so fractional amounts such as 1.5 fit. It reads 0.0 when
             * unset.
             */
            private double num;
            private double amount;
            /**
             * Commission is stored per sale, not computed from amount here.
             */
            private double commission;
            /**
             * The time is kept as text with no parsing here. Any date logic must parse it and
             * handle a null first.
             */
            private String create_time;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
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

            public double getCommission() {
                return commission;
            }

            public void setCommission(double commission) {
                this.commission = commission;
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
