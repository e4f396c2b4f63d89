/*
 * Carries one receipt reply. content holds the order header (number, time, type, cashier, member,
 * card number and balance), a goods_info list of lines, totals for quantity, amount, discount and
 * amount received, and the pay type. It is a Serializable bean with no logic: the totals are
 * stored as given, not computed from goods_info. Every number is a double, so quantities can be
 * fractional.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The receipt of one order (goods, service or recharge), as the printer prints it.
 */
public class VoucherInfo implements Serializable {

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

        private String order_no;
        private String create_time;
        /**
         * Free text, not an enum, so matching it means comparing strings.
         */
        private String order_type;//商品 服务 充值
        private String employee_name;//收银员
        private String member_name;
        private String card_no;//会员卡号
        /**
         * A primitive double: when unset it reads 0.0, the same as a true zero balance.
         */
        private double balance_money;//会员余额
        /**
         * Null until set; serializing needs the list object itself to be serializable.
         */
        private List<GoodsInfoBean> goods_info;
        /**
         * A double, so a whole quantity like 3 prints as 3.0 through String.valueOf; format it if
         * the receipt should show 3.
         */
        private double num;//合计数量
        /**
         * amount, discount and real are three stored doubles; nothing here checks that amount
         * minus discount equals real.
         */
        private double amount;//合计金额
        private double discount;//优惠金额
        private double real;//实收金额
        private String pay_type;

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

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public double getBalance_money() {
            return balance_money;
        }

        public void setBalance_money(double balance_money) {
            this.balance_money = balance_money;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
            this.num = num;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getReal() {
            return real;
        }

        public void setReal(double real) {
            this.real = real;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * One line of the receipt.
         */
        public static class GoodsInfoBean implements Serializable {

            private String goods_name;
            private double num;
            private double price;
            /**
             * Stored, not computed from num times price. With doubles, 3 × 0.1 gives
             * 0.30000000000000004, so a recomputed subtotal can differ from the stored one.
             */
            private double amount;//小计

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
