/*
 * Holds a set of orders with their line items under a status and a message. ContentBean carries
 * member_count and order_count next to a List of OrderInfoBean, and each order carries its own
 * List of GoodsInfoBean. The counts are plain ints set apart from the list, so nothing keeps
 * order_count equal to order_info.size(). Amounts and quantities are doubles, and no total is
 * computed here: an order's price is stored as given, not summed from its goods. Lists that were
 * never set read as null.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class HangOrder implements Serializable {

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
         * These counts are set separately from order_info, so order_count may read 3 while the
         * list holds a different number of entries. Code that shows a count must pick one of the
         * two sources.
         */
        private int member_count;
        private int order_count;
        private List<OrderInfoBean> order_info;

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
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
         * 一张挂单
         */
        public static class OrderInfoBean implements Serializable {

            /**
             * id is the int key and order_no the string number; both are kept, and neither is
             * derived from the other.
             */
            private int id;
            private String order_no;
            private String create_time;
            /**
             * price is stored as given. Summing the goods, such as two lines of price 10.0 and num
             * 1.5 giving 15.0 each and 30.0 in total, does not happen in this class, so that sum
             * need not equal this field.
             */
            private double price;
            /**
             * member_id is a String, so unlike the int fields it can be null when never set.
             */
            private String member_id;
            private String member_name;
            /**
             * The two discounts and balance_money are independent doubles, and nothing here
             * applies them to price.
             */
            private double server_discount;
            private double goods_discount;
            private double balance_money;
            /**
             * card_num and coupon_count are ints that read 0 when never set.
             */
            private int card_num;
            private int coupon_count;
            /**
             * Each order holds its own list of goods. The same goods_id may appear in several
             * orders, and entries repeated within one list are not merged here.
             */
            private List<GoodsInfoBean> goods_info;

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

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public double getServer_discount() {
                return server_discount;
            }

            public void setServer_discount(double server_discount) {
                this.server_discount = server_discount;
            }

            public double getGoods_discount() {
                return goods_discount;
            }

            public void setGoods_discount(double goods_discount) {
                this.goods_discount = goods_discount;
            }

            public double getBalance_money() {
                return balance_money;
            }

            public void setBalance_money(double balance_money) {
                this.balance_money = balance_money;
            }

            public int getCard_num() {
                return card_num;
            }

            public void setCard_num(int card_num) {
                this.card_num = card_num;
            }

            public int getCoupon_count() {
                return coupon_count;
            }

            public void setCoupon_count(int coupon_count) {
                this.coupon_count = coupon_count;
            }

            public List<GoodsInfoBean> getGoods_info() {
                return goods_info;
            }

            public void setGoods_info(List<GoodsInfoBean> goods_info) {
                this.goods_info = goods_info;
            }

            public static class GoodsInfoBean implements Serializable {

                private int goods_id;
                private String goods_no;
                private String name;
                private String pic;
                /**
                 * price and num are doubles, so a line value such as 12.5 * 2.0 = 25.0 can be
                 * fractional, and repeated sums can pick up binary rounding.
                 */
                private double price;
                private double num;
                /**
                 * stock sits beside num and is not reduced when num is set, because the two are
                 * independent fields.
                 */
                private double stock;
                /**
                 * is_bulk is an int, so any integer is stored, not only 0 or 1.
                 */
                private int is_bulk;

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_no() {
                    return goods_no;
                }

                public void setGoods_no(String goods_no) {
                    this.goods_no = goods_no;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public double getNum() {
                    return num;
                }

                public void setNum(double num) {
                    this.num = num;
                }

                public double getStock() {
                    return stock;
                }

                public void setStock(double stock) {
                    this.stock = stock;
                }

                public int getIs_bulk() {
                    return is_bulk;
                }

                public void setIs_bulk(int is_bulk) {
                    this.is_bulk = is_bulk;
                }
            }
        }
    }
}
