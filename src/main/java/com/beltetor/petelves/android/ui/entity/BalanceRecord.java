/*
 * Holds a response with a status code, a message and content that pairs balance totals with a list
 * of records. The totals (balance, charge, give, expense) and each record's money are Strings,
 * while the record count and each record's type are ints. Every level implements Serializable, so
 * the whole tree can be written with Java serialization.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class BalanceRecord implements Serializable {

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
         * The four totals are Strings, so any arithmetic needs parsing; for example,
         * Double.parseDouble("100.00") gives 100.0. Nothing here checks that the totals add up.
         */
        private String balance_money;//余额
        private String charge_money;//充值
        private String give_money;//赠送
        private String expense_money;//消费
        /**
         * Set separately from order_info, so it is not that list's size and can differ from it.
         */
        private int order_count;//总条数
        /**
         * The getter hands out this list itself, not a copy, and it is null until set.
         */
        private List<OrderInfoBean> order_info;

        public String getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(String balance_money) {
            this.balance_money = balance_money;
        }

        public String getCharge_money() {
            return charge_money;
        }

        public void setCharge_money(String charge_money) {
            this.charge_money = charge_money;
        }

        public String getGive_money() {
            return give_money;
        }

        public void setGive_money(String give_money) {
            this.give_money = give_money;
        }

        public String getExpense_money() {
            return expense_money;
        }

        public void setExpense_money(String expense_money) {
            this.expense_money = expense_money;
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
         * 一条余额流水
         */
        public static class OrderInfoBean implements Serializable {

            private int id;
            private String order_no;
            private String name;
            /**
             * This int defaults to 0 until set, which is neither of the two values in the note.
             */
            private int type;//1消费 2充值
            /**
             * money is a String with no sign rule here. By the note, type, not the text, tells the
             * two kinds of record apart.
             */
            private String money;
            /**
             * create_time is kept as a String and is never parsed in this class.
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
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
