/*
 * Carries a shift report reply. content holds the shift id, clerk name, start and end times as
 * text, the deposit, the money carried over from the previous shift, an order count, and an
 * order_info list with one takings entry per payment type. It is a plain Serializable bean with no
 * logic, so no totals are computed here.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class WorkReportInfo implements Serializable {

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

    /**
     * The open shift of the signed-in clerk.
     */
    public static class ContentBean implements Serializable {

        /**
         * A plain int that reads 0 when unset, so nothing here tells an unset id from a real 0.
         */
        private int workreport_id;
        private String employee_name;
        private String start_time;
        /**
         * Text as given; nothing here checks that it comes after start_time.
         */
        private String end_time;
        /**
         * cash_pledge and before_money are separate doubles, and any total of them is left to the
         * caller.
         */
        private double cash_pledge;//押金
        private double before_money;//上一班留存
        /**
         * Not the size of order_info: that list has one entry per payment type, so an order count
         * must come from this field.
         */
        private int order_count;
        private List<OrderInfoBean> order_info;

        public int getWorkreport_id() {
            return workreport_id;
        }

        public void setWorkreport_id(int workreport_id) {
            this.workreport_id = workreport_id;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public double getCash_pledge() {
            return cash_pledge;
        }

        public void setCash_pledge(double cash_pledge) {
            this.cash_pledge = cash_pledge;
        }

        public double getBefore_money() {
            return before_money;
        }

        public void setBefore_money(double before_money) {
            this.before_money = before_money;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<OrderInfoBean> order_info) {
            this.order_info = order_info;
        }

        /**
         * The takings of one payment type in this shift.
         */
        public static class OrderInfoBean implements Serializable {

            /**
             * Payment type as text, so matching it needs a string comparison.
             */
            private String type;//现金 银行卡 ...
            /**
             * A double, so adding the entries can carry binary rounding; for example, 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double money;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }
        }
    }
}
