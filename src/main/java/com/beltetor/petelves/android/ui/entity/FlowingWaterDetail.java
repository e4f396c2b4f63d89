/*
 * Holds the detail of one money-flow record: status and message, then content wrapping one order.
 * The order carries its amounts, type, time, order number, balances before and after, payment
 * type, employee and remark. Every amount here is a String, not a number, so arithmetic or
 * comparison needs parsing first. Data only passes through setters and getters.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class FlowingWaterDetail implements Serializable {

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
         * Null until setOrder_info is called, so readers must check it before reading order
         * fields.
         */
        private OrderInfoBean order_info;

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public static class OrderInfoBean implements Serializable {

            /**
             * money, price, give and both balances are text. Double.parseDouble throws
             * NullPointerException on null and NumberFormatException on non-numeric text, so check
             * before parsing. For money, BigDecimal keeps decimals exact: new BigDecimal("0.1")
             * stays exactly 0.1.
             */
            private String money;
            /**
             * Only 1 and 2 have a meaning in the comment. An unset type reads 0, which matches
             * neither, so code branching on it needs a default case.
             */
            private int type;//1消费 2充值
            /**
             * The creation time is text; no parsing happens here.
             */
            private String create_time;
            private String order_no;
            private String name;
            private String price;
            private String give;//赠送金额
            /**
             * Nothing here checks that after_balance follows from before_balance and the amounts;
             * both are stored as given.
             */
            private String before_balance;
            private String after_balance;
            /**
             * paytype and employee are Strings with no lookup or validation here.
             */
            private String paytype;
            private String employee;
            private String remark;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGive() {
                return give;
            }

            public void setGive(String give) {
                this.give = give;
            }

            public String getBefore_balance() {
                return before_balance;
            }

            public void setBefore_balance(String before_balance) {
                this.before_balance = before_balance;
            }

            public String getAfter_balance() {
                return after_balance;
            }

            public void setAfter_balance(String after_balance) {
                this.after_balance = after_balance;
            }

            public String getPaytype() {
                return paytype;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public String getEmployee() {
                return employee;
            }

            public void setEmployee(String employee) {
                this.employee = employee;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
