/*
 * Holds one parked cart as a flat member record plus a list of GoodsInfoBean lines, each with
 * goods_id, name, num, price and stock. Both classes implement Serializable, so the object can be
 * stored or passed whole with Java serialization. Nothing here computes totals or checks num
 * against stock.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The cart parked on this device (挂单): its member and its goods.
 */
public class OrderStorageCash implements Serializable {

    /**
     * id is a String here, unlike the int goods_id of each line, so it must be compared with
     * equals rather than ==.
     */
    private String id;
    private String name;
    private String phone;
    private double balance_money;
    /**
     * server_discount and goods_discount are separate doubles with no rule tying them together
     * here; balance_money is a plain value and does not follow changes made outside this object.
     */
    private double server_discount;
    private double goods_discount;
    /**
     * record_count and coupon_count are plain ints and are not derived from any list here.
     */
    private int record_count;
    private int coupon_count;
    private List<GoodsInfoBean> goods_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodsInfoBean> goods_info) {
        this.goods_info = goods_info;
    }

    public static class GoodsInfoBean implements Serializable {

        private int goods_id;
        private String name;
        /**
         * num is a double, so a line of 0.5 can be parked. Nothing here computes the line total
         * price × num; for example, 12.0 × 0.5 = 6.0.
         */
        private double num;
        private double price;
        /**
         * stock is held with the line but is never compared with num here, so a num above stock is
         * kept as given.
         */
        private double stock;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public double getStock() {
            return stock;
        }

        public void setStock(double stock) {
            this.stock = stock;
        }
    }
}
