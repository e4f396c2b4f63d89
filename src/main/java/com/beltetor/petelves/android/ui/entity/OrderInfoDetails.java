/*
 * Holds the detail of one order as a tree: status and msg wrap ContentBean, whose single
 * order_info is an OrderInfoBeanX grouping six parts. These parts are the order header, its
 * discounts, delivery, sales staff, goods lines and refunds. The parts are independent fields, and
 * nothing here links a salesperson, a refunded item or a discount to a goods line, so callers
 * match them themselves. Every class is Serializable and static, so any part can be passed alone
 * with Java serialization, and every reference field stays null until set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoDetails implements Serializable {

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
         * order_info appears at two levels: this one holds the OrderInfoBeanX group and the
         * group's own order_info holds the header, so the order id is reached through
         * getContent().getOrder_info().getOrder_info().getId().
         */
        private OrderInfoBeanX order_info;

        public OrderInfoBeanX getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBeanX order_info) {
            this.order_info = order_info;
        }

        /**
         * Groups six independent parts of one order. Any of them may be null when never set and
         * the two lists may also be empty, so callers test each one before use rather than
         * inferring one from another.
         */
        public static class OrderInfoBeanX implements Serializable {

            private OrderInfoBean order_info;
            private DiscountInfoBean discount_info;
            private DistributionInfoBean distribution_info;
            /**
             * sale_info is a SaleInfoBeanX that itself holds a list also named sale_info, so
             * reaching one salesperson takes getSale_info().getSale_info().get(i).
             */
            private SaleInfoBeanX sale_info;
            /**
             * The list holds goods lines as given; this class does not drop or filter lines by
             * their status.
             */
            private List<OrdergoodsInfoBean> ordergoods_info;
            /**
             * Each refund carries its own goods_info list, which repeats goods details rather than
             * pointing at ordergoods_info entries by id.
             */
            private List<RefundInfoBean> refund_info;

            public OrderInfoBean getOrder_info() {
                return order_info;
            }

            public void setOrder_info(OrderInfoBean order_info) {
                this.order_info = order_info;
            }

            public DiscountInfoBean getDiscount_info() {
                return discount_info;
            }

            public void setDiscount_info(DiscountInfoBean discount_info) {
                this.discount_info = discount_info;
            }

            public DistributionInfoBean getDistribution_info() {
                return distribution_info;
            }

            public void setDistribution_info(DistributionInfoBean distribution_info) {
                this.distribution_info = distribution_info;
            }

            public SaleInfoBeanX getSale_info() {
                return sale_info;
            }

            public void setSale_info(SaleInfoBeanX sale_info) {
                this.sale_info = sale_info;
            }

            public List<OrdergoodsInfoBean> getOrdergoods_info() {
                return ordergoods_info;
            }

            public void setOrdergoods_info(List<OrdergoodsInfoBean> ordergoods_info) {
                this.ordergoods_info = ordergoods_info;
            }

            public List<RefundInfoBean> getRefund_info() {
                return refund_info;
            }

            public void setRefund_info(List<RefundInfoBean> refund_info) {
                this.refund_info = refund_info;
            }

            public static class OrderInfoBean implements Serializable {

                /**
                 * id and order_no are held separately, and neither is derived from the other here.
                 */
                private int id;
                private String order_no;
                /**
                 * status is an int code with no mapping in this class, and any value is stored
                 * unchanged.
                 */
                private int status;
                private String member_name;
                private String phone;
                private String pay_type;
                /**
                 * create_time is kept as a String, so any ordering or date arithmetic on it needs
                 * parsing first.
                 */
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
            }

            public static class DiscountInfoBean implements Serializable {

                /**
                 * The four discount amounts below are doubles set independently; cost is not
                 * computed from them here, so changing one updates neither cost nor real.
                 */
                private double manual_discount;//手动改价
                private double member_discount;
                private double coupon_discount;
                private double card_deduction;//次卡抵扣
                /**
                 * reduce_odd is an int code rather than an enum, so a value outside the listed
                 * ones is stored without complaint and code that reads it must handle that case.
                 */
                private int reduce_odd;//0 不抹零 1 抹圆角分 2 抹角分
                /**
                 * reduce_price is a separate double and is not derived from reduce_odd here, so
                 * setting one leaves the other as it was.
                 */
                private double reduce_price;
                /**
                 * Being an int, order_discount can hold whole percents such as 85 but not 85.5; it
                 * reads 0 until set.
                 */
                private int order_discount;//整单折扣 %
                /**
                 * cost is a double while real below is a String, so comparing the two needs real
                 * parsed first; for example, Double.parseDouble("88.00") gives 88.0 and throws on
                 * null or text that is not a number.
                 */
                private double cost;//应收
                private String real;//实收
                /**
                 * This carriage is a field of its own and is not read from
                 * DistributionInfoBean.carriage, so code that sets one value must set both to keep
                 * them alike.
                 */
                private double carriage;//运费

                public double getManual_discount() {
                    return manual_discount;
                }

                public void setManual_discount(double manual_discount) {
                    this.manual_discount = manual_discount;
                }

                public double getMember_discount() {
                    return member_discount;
                }

                public void setMember_discount(double member_discount) {
                    this.member_discount = member_discount;
                }

                public double getCoupon_discount() {
                    return coupon_discount;
                }

                public void setCoupon_discount(double coupon_discount) {
                    this.coupon_discount = coupon_discount;
                }

                public double getCard_deduction() {
                    return card_deduction;
                }

                public void setCard_deduction(double card_deduction) {
                    this.card_deduction = card_deduction;
                }

                public int getReduce_odd() {
                    return reduce_odd;
                }

                public void setReduce_odd(int reduce_odd) {
                    this.reduce_odd = reduce_odd;
                }

                public double getReduce_price() {
                    return reduce_price;
                }

                public void setReduce_price(double reduce_price) {
                    this.reduce_price = reduce_price;
                }

                public int getOrder_discount() {
                    return order_discount;
                }

                public void setOrder_discount(int order_discount) {
                    this.order_discount = order_discount;
                }

                public double getCost() {
                    return cost;
                }

                public void setCost(double cost) {
                    this.cost = cost;
                }

                public String getReal() {
                    return real;
                }

                public void setReal(String real) {
                    this.real = real;
                }

                public double getCarriage() {
                    return carriage;
                }

                public void setCarriage(double carriage) {
                    this.carriage = carriage;
                }
            }

            public static class DistributionInfoBean implements Serializable {

                private double carriage;
                /**
                 * time is a String that is not parsed or validated here; an empty value is kept as
                 * is.
                 */
                private String time;
                /**
                 * trans_method is an int code, and the default 0 equals the first listed code, so
                 * a bean whose value was never set looks the same as one that chose that first
                 * option.
                 */
                private int trans_method;//0 上门取货 1 送货上门
                /**
                 * address is not checked against trans_method, so it can be set under either
                 * choice.
                 */
                private String address;

                public double getCarriage() {
                    return carriage;
                }

                public void setCarriage(double carriage) {
                    this.carriage = carriage;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getTrans_method() {
                    return trans_method;
                }

                public void setTrans_method(int trans_method) {
                    this.trans_method = trans_method;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }

            public static class SaleInfoBeanX implements Serializable {

                /**
                 * cashier is a single name for the whole order while the list holds one entry per
                 * goods line, so an order can show one cashier beside several employee names.
                 */
                private String cashier;
                private List<SaleInfoBean> sale_info;

                public String getCashier() {
                    return cashier;
                }

                public void setCashier(String cashier) {
                    this.cashier = cashier;
                }

                public List<SaleInfoBean> getSale_info() {
                    return sale_info;
                }

                public void setSale_info(List<SaleInfoBean> sale_info) {
                    this.sale_info = sale_info;
                }

                /**
                 * The salesperson of one order goods line (id is the goods line id).
                 */
                public static class SaleInfoBean implements Serializable {

                    /**
                     * Matching this id against ordergoods_info is left to callers; nothing here
                     * ensures a line with that id exists, so a lookup can come back empty.
                     */
                    private int id;
                    private String goods_no;
                    private String employee_name;
                    /**
                     * commission is held per line; a total for the order has to be summed by the
                     * caller, so lines of 3.5 and 6.5 give 10.0.
                     */
                    private double commission;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getGoods_no() {
                        return goods_no;
                    }

                    public void setGoods_no(String goods_no) {
                        this.goods_no = goods_no;
                    }

                    public String getEmployee_name() {
                        return employee_name;
                    }

                    public void setEmployee_name(String employee_name) {
                        this.employee_name = employee_name;
                    }

                    public double getCommission() {
                        return commission;
                    }

                    public void setCommission(double commission) {
                        this.commission = commission;
                    }
                }
            }

            public static class OrdergoodsInfoBean implements Serializable {

                /**
                 * id is the goods line id and is separate from goods_id; nothing here stops two
                 * lines from sharing a goods_id while their ids differ.
                 */
                private int id;
                private int goods_id;
                private String goods_name;
                private String goods_no;
                private String pic;
                /**
                 * price and lineation_price are both kept, and no relation between them is
                 * enforced here.
                 */
                private double price;
                private double lineation_price;
                /**
                 * num is an int here, unlike the double num of the row in OrderInfo, so fractional
                 * quantities cannot be stored in a detail line.
                 */
                private int num;
                /**
                 * status is an int, and only the code in the comment has a listed meaning. A line
                 * total such as price × num, for example 12.5 × 2 = 25.0, is left to callers, who
                 * decide whether to include lines with that status.
                 */
                private int status;//2 已退货

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_no() {
                    return goods_no;
                }

                public void setGoods_no(String goods_no) {
                    this.goods_no = goods_no;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public double getLineation_price() {
                    return lineation_price;
                }

                public void setLineation_price(double lineation_price) {
                    this.lineation_price = lineation_price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }
            }

            public static class RefundInfoBean implements Serializable {

                /**
                 * refund_money is a String, unlike the double amounts elsewhere in this tree, so a
                 * sum across refunds needs each value parsed: "10.00" and "5.50" give 15.5.
                 */
                private String refund_money;
                private String remark;
                /**
                 * goods_info copies goods fields but carries no goods line id, so linking a
                 * refunded item to its OrdergoodsInfoBean can only go through goods_no or
                 * goods_name.
                 */
                private List<GoodsInfoBean> goods_info;

                public String getRefund_money() {
                    return refund_money;
                }

                public void setRefund_money(String refund_money) {
                    this.refund_money = refund_money;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public List<GoodsInfoBean> getGoods_info() {
                    return goods_info;
                }

                public void setGoods_info(List<GoodsInfoBean> goods_info) {
                    this.goods_info = goods_info;
                }

                public static class GoodsInfoBean implements Serializable {

                    private String goods_name;
                    private String goods_no;
                    private String pic;
                    private double price;
                    private double lineation_price;
                    private int num;

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public void setGoods_name(String goods_name) {
                        this.goods_name = goods_name;
                    }

                    public String getGoods_no() {
                        return goods_no;
                    }

                    public void setGoods_no(String goods_no) {
                        this.goods_no = goods_no;
                    }

                    public String getPic() {
                        return pic;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public double getLineation_price() {
                        return lineation_price;
                    }

                    public void setLineation_price(double lineation_price) {
                        this.lineation_price = lineation_price;
                    }

                    public int getNum() {
                        return num;
                    }

                    public void setNum(int num) {
                        this.num = num;
                    }
                }
            }
        }
    }
}
