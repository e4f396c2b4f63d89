/*
 * Holds a member's usable coupons and count cards in a status, message and content envelope, where
 * content carries one list of CouponInfoBean and one list of ExpenseCardInfoBean. Every nested
 * class is static and Serializable, so the whole tree goes through Java serialization together,
 * and a field of a non-serializable type added anywhere would make writing the outer object fail.
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes copies serialized earlier unreadable. Each accessor stores or returns the
 * reference unchanged, so a list taken from a getter is the one the bean keeps and edits to it
 * show through.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class CardAndCouponBean implements Serializable {

    /**
     * An int that reads 0 when never set, so an unset status looks the same as a received 0.
     */
    private int status;
    private String msg;
    /**
     * Null until set, so code reaching for the coupon or card lists has to check it first.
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
         * Either list stays null if never set, which is a different case from an empty list.
         */
        private List<CouponInfoBean> coupon_info;
        private List<ExpenseCardInfoBean> expense_card_info;

        public List<CouponInfoBean> getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(List<CouponInfoBean> coupon_info) {
            this.coupon_info = coupon_info;
        }

        public List<ExpenseCardInfoBean> getExpense_card_info() {
            return expense_card_info;
        }

        public void setExpense_card_info(List<ExpenseCardInfoBean> expense_card_info) {
            this.expense_card_info = expense_card_info;
        }

        /**
         * 会员可用的优惠券
         */
        public static class CouponInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * Held as text, so any check against the three kinds depends on exact wording, and any
             * other value is stored as-is because nothing here rejects it.
             */
            private String method;//折扣券 满减券 立减券
            private int limit_type;//2 本单可用
            /**
             * A double, unlike full and _reduce, which are text. Going by the note, a no-discount
             * check compares against 10, not 1.
             */
            private double discount;//折扣，10为不打折
            /**
             * Amounts are kept as String, so arithmetic needs parsing first, and
             * Double.parseDouble throws on null or non-numeric text.
             */
            private String full;//满
            private String _reduce;//减
            private String now_reduce_money;//立减
            private String expiration_time;
            /**
             * Starts false on each new instance and, not being transient, is written out with the
             * rest of the coupon when serialized.
             */
            private boolean click;//本地选中标记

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

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public int getLimit_type() {
                return limit_type;
            }

            public void setLimit_type(int limit_type) {
                this.limit_type = limit_type;
            }

            public double getDiscount() {
                return discount;
            }

            public void setDiscount(double discount) {
                this.discount = discount;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String get_reduce() {
                return _reduce;
            }

            public void set_reduce(String _reduce) {
                this._reduce = _reduce;
            }

            public String getNow_reduce_money() {
                return now_reduce_money;
            }

            public void setNow_reduce_money(String now_reduce_money) {
                this.now_reduce_money = now_reduce_money;
            }

            public String getExpiration_time() {
                return expiration_time;
            }

            public void setExpiration_time(String expiration_time) {
                this.expiration_time = expiration_time;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }

        /**
         * 会员的次卡
         */
        public static class ExpenseCardInfoBean implements Serializable {

            private int id;
            /**
             * The double underscores are part of the field name and of its accessor names, so
             * renaming the field changes the getter and setter that callers use.
             */
            private String expense_card__goods__name;
            private String expense_card__effective_date;
            /**
             * A plain int with no lower bound enforced here.
             */
            private int count;//剩余次数
            /**
             * A separate flag from CouponInfoBean.click, so a card and a coupon each keep their
             * own selection state.
             */
            private boolean click;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getExpense_card__goods__name() {
                return expense_card__goods__name;
            }

            public void setExpense_card__goods__name(String expense_card__goods__name) {
                this.expense_card__goods__name = expense_card__goods__name;
            }

            public String getExpense_card__effective_date() {
                return expense_card__effective_date;
            }

            public void setExpense_card__effective_date(String expense_card__effective_date) {
                this.expense_card__effective_date = expense_card__effective_date;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }
        }
    }
}
