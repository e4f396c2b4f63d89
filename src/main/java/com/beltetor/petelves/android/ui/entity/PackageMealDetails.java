/*
 * Models a status code, a message and a content part wrapping one package record. That record has
 * a price, an image list, a date range, a list of member levels, the goods it contains, and
 * coupon, member-discount, status and overdue flags. No field is derived from another, so the
 * package price is not computed from its goods. The record shares its first fields with
 * PackageMealList's entry but is a separate class, so moving data between the two means copying
 * field by field. All classes are static nested and Serializable.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class PackageMealDetails implements Serializable {

    private int status;
    private String msg;
    /**
     * Null until setContent is called; the content then holds just one activity_info object, not a
     * list as in PackageMealList.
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

        private ActivityInfoBean activity_info;

        public ActivityInfoBean getActivity_info() {
            return activity_info;
        }

        public void setActivity_info(ActivityInfoBean activity_info) {
            this.activity_info = activity_info;
        }

        public static class ActivityInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * Stored as given; nothing sums promotion_goods_info here, so, for example, two goods
             * at retail_price 10.0 with num 1 each leave price at whatever was set, not 20.0.
             */
            private double price;
            /**
             * The getter returns this list itself, so callers that change it change this record;
             * it is null until set.
             */
            private List<String> image_list;
            /**
             * start_date and end_date are raw strings with no check that start comes before end,
             * and is_overdue is stored on its own rather than worked out from end_date.
             */
            private String start_date;
            private String end_date;
            private List<MemberLevelsBean> member_levels;
            private List<PromotionGoodsInfoBean> promotion_goods_info;
            /**
             * use_coupon, use_member_discount and status are ints rather than booleans, so values
             * other than 0 and 1 can be stored; for such a value, comparing with 1 and testing for
             * non-zero give different answers.
             */
            private int use_coupon;//1 启用优惠券 0 停用
            private int use_member_discount;//1 启用会员折扣 0 停用
            private int status;//1 上架 0 下架
            /**
             * A boolean whose getter is isIs_overdue, because bean-style getters put is before the
             * capitalised field name; it is false until set.
             */
            private boolean is_overdue;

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public List<String> getImage_list() {
                return image_list;
            }

            public void setImage_list(List<String> image_list) {
                this.image_list = image_list;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public List<MemberLevelsBean> getMember_levels() {
                return member_levels;
            }

            public void setMember_levels(List<MemberLevelsBean> member_levels) {
                this.member_levels = member_levels;
            }

            public List<PromotionGoodsInfoBean> getPromotion_goods_info() {
                return promotion_goods_info;
            }

            public void setPromotion_goods_info(List<PromotionGoodsInfoBean> promotion_goods_info) {
                this.promotion_goods_info = promotion_goods_info;
            }

            public int getUse_coupon() {
                return use_coupon;
            }

            public void setUse_coupon(int use_coupon) {
                this.use_coupon = use_coupon;
            }

            public int getUse_member_discount() {
                return use_member_discount;
            }

            public void setUse_member_discount(int use_member_discount) {
                this.use_member_discount = use_member_discount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }

            /**
             * One member level as an id and name pair, with no price or discount of its own.
             */
            public static class MemberLevelsBean implements Serializable {

                private int id;
                private String name;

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
            }

            /**
             * One goods of the package.
             */
            public static class PromotionGoodsInfoBean implements Serializable {

                private int id;
                private String name;
                /**
                 * A whole-number count, unlike the double num of order lines in OrdergoodsInfo, so
                 * half units cannot be held here.
                 */
                private int num;
                private double retail_price;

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

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public double getRetail_price() {
                    return retail_price;
                }

                public void setRetail_price(double retail_price) {
                    this.retail_price = retail_price;
                }
            }
        }
    }
}
