/*
 * Holds a foster-order record as a tree of Serializable holder classes. The top level carries an
 * int status, a text message and a ContentBean. The ContentBean wraps one OrderInfoBeanX, which
 * groups pet, foster, discount and order details. No class validates, copies or derives anything,
 * so a getter returns exactly what its setter last received, or the Java default (0 for ints, null
 * for references) if the field was never set. Reaching a leaf means walking every level, as in
 * getContent().getOrder_info().getFoster_info().getCage(), and any unset level on that path
 * returns null, so the next call throws NullPointerException.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the shape of the class. Adding,
 * removing or retyping a field changes that value, and bytes written before such a change can no
 * longer be read back into this class.
 */
public class FosterInfo implements Serializable {

    /**
     * status defaults to 0 when never set, so this class alone cannot tell a real 0 from a value
     * that was never given.
     */
    private int status;
    private String msg;
    /**
     * Serializing this object also serializes the whole ContentBean graph beneath it, which is why
     * every nested class implements Serializable. A nested class that did not would make
     * writeObject throw NotSerializableException.
     */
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
         * This getter has the same name as OrderInfoBeanX.getOrder_info but returns a different
         * type. content.getOrder_info() gives the OrderInfoBeanX, and calling getOrder_info()
         * again on that gives the OrderInfoBean leaf.
         */
        private OrderInfoBeanX order_info;

        public OrderInfoBeanX getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBeanX order_info) {
            this.order_info = order_info;
        }

        /**
         * 寄养订单
         */
        public static class OrderInfoBeanX implements Serializable {

            /**
             * The four parts are independent references, so any one may be null while the others
             * are set.
             */
            private PetInfoBean pet_info;
            private FosterInfoBean foster_info;
            private DiscountInfoBean discount_info;
            private OrderInfoBean order_info;

            public PetInfoBean getPet_info() {
                return pet_info;
            }

            public void setPet_info(PetInfoBean pet_info) {
                this.pet_info = pet_info;
            }

            public FosterInfoBean getFoster_info() {
                return foster_info;
            }

            public void setFoster_info(FosterInfoBean foster_info) {
                this.foster_info = foster_info;
            }

            public DiscountInfoBean getDiscount_info() {
                return discount_info;
            }

            public void setDiscount_info(DiscountInfoBean discount_info) {
                this.discount_info = discount_info;
            }

            public OrderInfoBean getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBean order_info) {
                this.order_info = order_info;
            }

            public static class PetInfoBean implements Serializable {

                /**
                 * The doubled underscores are part of these field names, and the getters and
                 * setters repeat them, so callers must write getGoods__name with both underscores.
                 */
                private String goods__name;
                private String goods__pic;
                private String pet__category;

                public String getGoods__name() {
                    return goods__name;
                }

                public void setGoods__name(String goods__name) {
                    this.goods__name = goods__name;
                }

                public String getGoods__pic() {
                    return goods__pic;
                }

                public void setGoods__pic(String goods__pic) {
                    this.goods__pic = goods__pic;
                }

                public String getPet__category() {
                    return pet__category;
                }

                public void setPet__category(String pet__category) {
                    this.pet__category = pet__category;
                }
            }

            public static class FosterInfoBean implements Serializable {

                private String cage;//笼位
                /**
                 * The start is kept as two separate strings, date and time, while the end is a
                 * single end_time string. No format is enforced, so each holds whatever text was
                 * set.
                 */
                private String start_date;
                private String start_time;
                private String end_time;
                /**
                 * Nothing here computes foster_days from the start and end strings, so the day
                 * count and the times can disagree if they are set separately.
                 */
                private int foster_days;
                private String deposit_order;//押金
                /**
                 * price is text rather than a number, so arithmetic needs a parse first:
                 * Double.parseDouble("12.50") gives 12.5. A null value makes that parse throw
                 * NullPointerException, and non-numeric text makes it throw NumberFormatException.
                 */
                private String price;

                public String getCage() {
                    return cage;
                }

                public void setCage(String cage) {
                    this.cage = cage;
                }

                public String getStart_date() {
                    return start_date;
                }

                public void setStart_date(String start_date) {
                    this.start_date = start_date;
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

                public int getFoster_days() {
                    return foster_days;
                }

                public void setFoster_days(int foster_days) {
                    this.foster_days = foster_days;
                }

                public String getDeposit_order() {
                    return deposit_order;
                }

                public void setDeposit_order(String deposit_order) {
                    this.deposit_order = deposit_order;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }

            public static class DiscountInfoBean implements Serializable {

                /**
                 * order_discount and real are strings while reduce_odd is an int code. Nothing
                 * here links the three, so real holds whatever was set rather than a value
                 * computed from the others.
                 */
                private String order_discount;
                /**
                 * Because this is a plain int, values outside the noted codes are stored without
                 * complaint.
                 */
                private int reduce_odd;//0不抹零 1抹圆角分 2抹角分
                private String real;//实收

                public String getOrder_discount() {
                    return order_discount;
                }

                public void setOrder_discount(String order_discount) {
                    this.order_discount = order_discount;
                }

                public int getReduce_odd() {
                    return reduce_odd;
                }

                public void setReduce_odd(int reduce_odd) {
                    this.reduce_odd = reduce_odd;
                }

                public String getReal() {
                    return real;
                }

                public void setReal(String real) {
                    this.real = real;
                }
            }

            public static class OrderInfoBean implements Serializable {

                /**
                 * Every order field is a String, including the time, so sorting or comparing times
                 * depends on the text format supplied.
                 */
                private String order_no;
                private String member_name;
                private String member_phone;
                private String pay_type;
                private String patment_time;
                private String employee_name;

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

                public String getMember_phone() {
                    return member_phone;
                }

                public void setMember_phone(String member_phone) {
                    this.member_phone = member_phone;
                }

                public String getPay_type() {
                    return pay_type;
                }

                public void setPay_type(String pay_type) {
                    this.pay_type = pay_type;
                }

                public String getPatment_time() {
                    return patment_time;
                }

                public void setPatment_time(String patment_time) {
                    this.patment_time = patment_time;
                }

                public String getEmployee_name() {
                    return employee_name;
                }

                public void setEmployee_name(String employee_name) {
                    this.employee_name = employee_name;
                }
            }
        }
    }
}
