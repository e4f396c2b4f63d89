/*
 * Carries a list of member charge orders: content holds a count, a total kept as text, and a
 * charge_order_list whose entries each hold an order number, member, phone, pay type, a double
 * amount and a time. It is a Serializable bean with no logic, so the total is stored as given and
 * is not summed from the orders.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class VipChargeInfo implements Serializable {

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
         * Not derived from charge_order_list, so it need not equal the list's size.
         */
        private int count;
        /**
         * A String while each order's real is a double: it can be shown as is, but adding to it
         * needs parsing first, for example Double.parseDouble("12.50") gives 12.5.
         */
        private String total_real;//实收合计
        /**
         * Null until set; serializing works only if the List object set here is serializable.
         */
        private List<ChargeOrderListBean> charge_order_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTotal_real() {
            return total_real;
        }

        public void setTotal_real(String total_real) {
            this.total_real = total_real;
        }

        public List<ChargeOrderListBean> getCharge_order_list() {
            return charge_order_list;
        }

        public void setCharge_order_list(List<ChargeOrderListBean> charge_order_list) {
            this.charge_order_list = charge_order_list;
        }

        /**
         * Must be Serializable because a list of these sits inside a Serializable bean.
         */
        public static class ChargeOrderListBean implements Serializable {

            private int id;
            private String order_no;
            private String member_name;
            private String phone;
            private String pay_type;
            /**
             * A double, so sums of many values can pick up binary rounding; for example, 0.1 + 0.2
             * gives 0.30000000000000004, so format the result before showing it.
             */
            private double real;
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public double getReal() {
                return real;
            }

            public void setReal(double real) {
                this.real = real;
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
