/*
 * Maps a member balance report. Its content carries a member count, a grand total and one row per
 * member with name, phone, balance and sub card count. The total comes as a string while each
 * row's balance is a double, so the two are read differently. Every class is Serializable, as Java
 * serialization of the reply requires of everything it holds.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MemberBalanceBean implements Serializable {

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
         * count is stored apart from member_list, and nothing here ties it to the list's size.
         */
        private int count;
        /**
         * Parse this before doing arithmetic. Double.parseDouble throws a NullPointerException on
         * null and a NumberFormatException on non-numeric text.
         */
        private String total;//余额合计
        private List<MemberListBean> member_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<MemberListBean> getMember_list() {
            return member_list;
        }

        public void setMember_list(List<MemberListBean> member_list) {
            this.member_list = member_list;
        }

        public static class MemberListBean implements Serializable {

            private int id;
            private String name;
            private String phone;
            /**
             * These are a single row's own figures. The report total is sent separately and is not
             * summed from them here.
             */
            private double balance_money;//余额统计
            private int card_count;//次卡统计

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

            public double getBalance_money() {
                return balance_money;
            }

            public void setBalance_money(double balance_money) {
                this.balance_money = balance_money;
            }

            public int getCard_count() {
                return card_count;
            }

            public void setCard_count(int card_count) {
                this.card_count = card_count;
            }
        }
    }
}
