/*
 * Holds a status, message and content response whose content is one flat set of sales figures:
 * costs, profits, charge amounts, a times-card value, a real price, a commodity value and a count.
 * Every figure is a double except successed_num, which is an int. None is computed here, so
 * related totals such as all_profit against goods_profit plus service_profit are only as
 * consistent as the values that were set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class SaleDataBean implements Serializable {

    private int status;
    private ContentBean content;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * No serialVersionUID is declared, so adding, removing or retyping any field changes the
     * default one, and instances serialized before the change would fail to read back.
     */
    public static class ContentBean implements Serializable {

        /**
         * Each double defaults to 0.0 until set, so an absent figure and a true zero look the same
         * to a reader of this object.
         */
        private double all_cost;
        private double back_amount;
        private double all_profit;
        private double charge_send_amount;
        private double times_card;
        private double goods_profit;
        private double service_profit;
        private double const_profit;
        private double real_price;
        /**
         * The only integer figure, a count; it has no bounds check, and incrementing it past
         * 2147483647 would wrap to a negative value.
         */
        private int successed_num;
        /**
         * charge_amount_menber and charge_amount are separate stored figures; this class does not
         * derive one from the other.
         */
        private double charge_amount_menber;
        private double charge_amount;
        private double service_cost;
        private double goods_cost;
        /**
         * commodity_value is declared last but its accessors come first; accessor order does not
         * follow field order, so search by name when editing.
         */
        private double commodity_value;

        public double getCommodity_value() {
            return commodity_value;
        }

        public void setCommodity_value(double commodity_value) {
            this.commodity_value = commodity_value;
        }

        public double getGoods_cost() {
            return goods_cost;
        }

        public void setGoods_cost(double goods_cost) {
            this.goods_cost = goods_cost;
        }

        public double getService_cost() {
            return service_cost;
        }

        public void setService_cost(double service_cost) {
            this.service_cost = service_cost;
        }

        public double getCharge_amount() {
            return charge_amount;
        }

        public void setCharge_amount(double charge_amount) {
            this.charge_amount = charge_amount;
        }

        public double getCharge_amount_menber() {
            return charge_amount_menber;
        }

        public void setCharge_amount_menber(double charge_amount_menber) {
            this.charge_amount_menber = charge_amount_menber;
        }

        public int getSuccessed_num() {
            return successed_num;
        }

        public void setSuccessed_num(int successed_num) {
            this.successed_num = successed_num;
        }

        public double getReal_price() {
            return real_price;
        }

        public void setReal_price(double real_price) {
            this.real_price = real_price;
        }

        public double getConst_profit() {
            return const_profit;
        }

        public void setConst_profit(double const_profit) {
            this.const_profit = const_profit;
        }

        public double getService_profit() {
            return service_profit;
        }

        public void setService_profit(double service_profit) {
            this.service_profit = service_profit;
        }

        public double getGoods_profit() {
            return goods_profit;
        }

        public void setGoods_profit(double goods_profit) {
            this.goods_profit = goods_profit;
        }

        public double getTimes_card() {
            return times_card;
        }

        public void setTimes_card(double times_card) {
            this.times_card = times_card;
        }

        public double getCharge_send_amount() {
            return charge_send_amount;
        }

        public void setCharge_send_amount(double charge_send_amount) {
            this.charge_send_amount = charge_send_amount;
        }

        public double getAll_profit() {
            return all_profit;
        }

        public void setAll_profit(double all_profit) {
            this.all_profit = all_profit;
        }

        public double getBack_amount() {
            return back_amount;
        }

        public void setBack_amount(double back_amount) {
            this.back_amount = back_amount;
        }

        /**
         * Returns the stored total as is; it is not recomputed from goods_cost and service_cost.
         */
        public double getAll_cost() {
            return all_cost;
        }

        public void setAll_cost(double all_cost) {
            this.all_cost = all_cost;
        }
    }
}
