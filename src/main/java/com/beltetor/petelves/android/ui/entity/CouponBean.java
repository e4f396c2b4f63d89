/*
 * Holds a list of coupons wrapped with a status and a message, plus a total count. Each coupon
 * mixes numeric codes for binding and usage range with string-valued money fields and times, along
 * with counters for the number issued, the number used and the per-person limit. No field is
 * computed from another, so anything derived, such as remaining stock, is left to the code that
 * reads the bean.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {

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
         * Set apart from coupon_info, so it can differ from coupon_info.size().
         */
        private int count;//总条数
        private List<CouponInfoBean> coupon_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<CouponInfoBean> getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(List<CouponInfoBean> coupon_info) {
            this.coupon_info = coupon_info;
        }

        /**
         * 优惠券
         */
        public static class CouponInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * A text value rather than a numeric code, so callers compare its contents with equals
             * to tell coupon kinds apart.
             */
            private String method;//折扣券 满减券 立减券
            /**
             * A primitive int, so an absent value reads as 0, which is the limited-goods case in
             * the legend rather than a neutral default.
             */
            private int bind_type;//0限定商品 1限定分类 2全部商品
            /**
             * Likewise reads as 0 when unset, which matches the usable-anywhere code.
             */
            private int usage_range;//0均可使用 1店内使用 2电商专用
            /**
             * discount, full, reduce and now_reduce_money are kept as strings. They are null when
             * unset and must be parsed before any arithmetic.
             */
            private String discount;
            private String full;
            private String reduce;
            private String now_reduce_money;
            /**
             * Both times are unparsed strings. Nothing here compares them with the clock, and
             * is_overdue is a separate flag that is not derived from them.
             */
            private String expiration_time;
            private String activity_deadline_time;
            /**
             * Unlike the envelope's int status, this status is a String, so the listed value must
             * be compared as text, as in "1".equals(getStatus()).
             */
            private String status;//"1"上架
            private boolean is_overdue;
            /**
             * The counts are independent ints. For example, 100 issued and 30 used gives 70
             * remaining only if the caller subtracts, because nothing here checks used_amount
             * against total_amount.
             */
            private int total_amount;//发放总数
            private int used_amount;//已使用
            /**
             * An int, so an unset limit reads as 0.
             */
            private int limit_count;//每人限领
            /**
             * Null until set. The getter returns this list itself, so edits made by callers change
             * the coupon.
             */
            private List<String> limit_info;//限定的商品或分类名称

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

            public int getBind_type() {
                return bind_type;
            }

            public void setBind_type(int bind_type) {
                this.bind_type = bind_type;
            }

            public int getUsage_range() {
                return usage_range;
            }

            public void setUsage_range(int usage_range) {
                this.usage_range = usage_range;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String getReduce() {
                return reduce;
            }

            public void setReduce(String reduce) {
                this.reduce = reduce;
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

            public String getActivity_deadline_time() {
                return activity_deadline_time;
            }

            public void setActivity_deadline_time(String activity_deadline_time) {
                this.activity_deadline_time = activity_deadline_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }

            public int getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(int total_amount) {
                this.total_amount = total_amount;
            }

            public int getUsed_amount() {
                return used_amount;
            }

            public void setUsed_amount(int used_amount) {
                this.used_amount = used_amount;
            }

            public int getLimit_count() {
                return limit_count;
            }

            public void setLimit_count(int limit_count) {
                this.limit_count = limit_count;
            }

            public List<String> getLimit_info() {
                return limit_info;
            }

            public void setLimit_info(List<String> limit_info) {
                this.limit_info = limit_info;
            }
        }
    }
}
