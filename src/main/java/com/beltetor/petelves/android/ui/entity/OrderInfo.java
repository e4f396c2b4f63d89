/*
 * Holds one page of the order list: status and msg wrap a ContentBean that carries money totals, a
 * count and a list of OrderInfoBean rows. The totals are kept as given and are never recomputed
 * from the rows, so nothing here keeps all_income, cost, net_profit and the rest in step with
 * order_info. Every level implements Serializable and the nested classes are static, so a single
 * row can be handed on alone with Java serialization.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {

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
         * These five totals are plain doubles set one by one; net_profit is not derived from
         * all_income and cost here, so a caller that changes one must set the others itself.
         */
        private double all_income;//总收入
        private double cost;//成本
        private double net_profit;//利润
        private double employee_commission;//员工提成
        private double business_used;//店铺自用
        /**
         * count is held apart from order_info and is never checked against its size; the two can
         * differ, and neither is updated when the other changes.
         */
        private int count;
        /**
         * Stays null until set, so code that loops over getOrder_info() must check for null first;
         * an empty list and a missing one are different states.
         */
        private List<OrderInfoBean> order_info;

        public double getAll_income() {
            return all_income;
        }

        public void setAll_income(double all_income) {
            this.all_income = all_income;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public double getNet_profit() {
            return net_profit;
        }

        public void setNet_profit(double net_profit) {
            this.net_profit = net_profit;
        }

        public double getEmployee_commission() {
            return employee_commission;
        }

        public void setEmployee_commission(double employee_commission) {
            this.employee_commission = employee_commission;
        }

        public double getBusiness_used() {
            return business_used;
        }

        public void setBusiness_used(double business_used) {
            this.business_used = business_used;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<OrderInfoBean> getOrder_info() {
            return order_info;
        }

        public void setOrder_info(List<OrderInfoBean> order_info) {
            this.order_info = order_info;
        }

        /**
         * One row of the order list.
         */
        public static class OrderInfoBean implements Serializable {

            /**
             * id is the int key of the row while order_no is a separate String; neither is checked
             * for uniqueness here.
             */
            private int id;
            private String order_no;
            private String type;//商品类 服务类 寄养类
            /**
             * status is an int code with no mapping in this class, so any value is kept as given.
             */
            private int status;
            private String member_name;
            private String phone;
            private String pay_type;
            private String create_time;
            private String goods_name;//商品摘要
            /**
             * num is a double, so fractional quantities such as 1.5 can be stored.
             */
            private double num;
            /**
             * real is a String rather than a double like the totals above, so it must be parsed
             * before any arithmetic, for example with Double.parseDouble, which throws on null or
             * text that is not a number.
             */
            private String real;//实收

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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

            public String getReal() {
                return real;
            }

            public void setReal(String real) {
                this.real = real;
            }
        }
    }
}
