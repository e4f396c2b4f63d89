/*
 * Maps a member list reply. The envelope's content carries a member count and a list of member
 * rows with contact data, level name, balance, discounts, and card and coupon counts. Each row
 * also has a selection flag that lives only on the client. All nested classes implement
 * Serializable, so a whole reply or one row can be passed through Java serialization.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class Member implements Serializable {

    /**
     * status and msg describe the reply as a whole. The rows below have no status of their own.
     */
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
         * member_num is held apart from member_info, and nothing here keeps it equal to the list's
         * size. Read the list's size when the rows themselves are being counted.
         */
        private int member_num;
        /**
         * Null until setMember_info runs, so a missing list and an empty one look different to
         * callers.
         */
        private List<MemberInfoBean> member_info;

        public int getMember_num() {
            return member_num;
        }

        public void setMember_num(int member_num) {
            this.member_num = member_num;
        }

        public List<MemberInfoBean> getMember_info() {
            return member_info;
        }

        public void setMember_info(List<MemberInfoBean> member_info) {
            this.member_info = member_info;
        }

        /**
         * One row of the member list.
         */
        public static class MemberInfoBean implements Serializable {

            private int id;
            private String name;
            private String phone;
            /**
             * card_no is a string, so leading zeros and letters are kept as sent.
             */
            private String card_no;
            private String level_name;
            /**
             * Amounts are doubles and are stored as given, with no rounding or range check.
             */
            private double balance_money;
            /**
             * The two discounts are kept apart, so a service price and a goods price can each use
             * their own rate.
             */
            private double server_discount;//服务折扣
            private double goods_discount;//商品折扣
            /**
             * Counts default to 0, which is also the value for a member with no cards or coupons.
             */
            private int record_count;//次卡数量
            private int coupon_count;
            /**
             * Picked in a list on the screen; never sent by the server.
             */
            private boolean sel;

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public double getBalance_money() {
                return balance_money;
            }

            public void setBalance_money(double balance_money) {
                this.balance_money = balance_money;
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

            public int getRecord_count() {
                return record_count;
            }

            public void setRecord_count(int record_count) {
                this.record_count = record_count;
            }

            public int getCoupon_count() {
                return coupon_count;
            }

            public void setCoupon_count(int coupon_count) {
                this.coupon_count = coupon_count;
            }

            public boolean isSel() {
                return sel;
            }

            public void setSel(boolean sel) {
                this.sel = sel;
            }
        }
    }
}
