/*
 * Holds the full detail record of one item under a status and a message. ContentBean is a flat set
 * of fields with no nested types. Prices and stock are doubles, several limits and codes are ints,
 * and state, commission_money and the text fields are strings. Nothing here validates or derives
 * values: commission_method, commission_rate and commission_money sit side by side, and the class
 * does not check that the field matching the method is the one filled in. Getters return the last
 * value set or the Java default of 0, 0.0 or null.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class GoodsServiceItemDetils implements Serializable {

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

    /**
     * 商品（服务）详情
     */
    public static class ContentBean implements Serializable {

        /**
         * The int id and the string goods_no are separate fields, and neither is derived from the
         * other.
         */
        private int id;
        private String name;
        private String goods_no;
        private String pic;
        private String goods_type;//商品类 服务类
        /**
         * category_id and category_name are stored separately, so changing one does not update the
         * other.
         */
        private int category_id;
        private String category_name;
        /**
         * in_price, cost_price and price are three independent doubles, and no margin is computed
         * here. Floating-point sums can carry rounding, as 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double in_price;
        private double cost_price;
        private double price;
        /**
         * stock is a double while min_stock is an int, so a comparison such as stock 2.5 against
         * min_stock 3 promotes the int to 3.0.
         */
        private double stock;
        private int is_bulk;
        private String spec;
        private String unit;
        private int min_stock;//库存预警
        private int shelf_life;//保质期
        private String mnemonic;//助记码
        /**
         * state is a String, so comparisons must use "1".equals(state). Using == on strings
         * compares references and can be false even when the text is equal.
         */
        private String state;//"1"上架
        private String details;
        private int commission_method;//0不提成 1按比例 2按金额
        /**
         * commission_rate is a double but commission_money is a String, so the money value must be
         * parsed before any arithmetic. A null or non-numeric value makes that parse throw.
         */
        private double commission_rate;
        private String commission_money;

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

        public String getGoods_no() {
            return goods_no;
        }

        public void setGoods_no(String goods_no) {
            this.goods_no = goods_no;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public double getIn_price() {
            return in_price;
        }

        public void setIn_price(double in_price) {
            this.in_price = in_price;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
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

        public int getIs_bulk() {
            return is_bulk;
        }

        public void setIs_bulk(int is_bulk) {
            this.is_bulk = is_bulk;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getMin_stock() {
            return min_stock;
        }

        public void setMin_stock(int min_stock) {
            this.min_stock = min_stock;
        }

        public int getShelf_life() {
            return shelf_life;
        }

        public void setShelf_life(int shelf_life) {
            this.shelf_life = shelf_life;
        }

        public String getMnemonic() {
            return mnemonic;
        }

        public void setMnemonic(String mnemonic) {
            this.mnemonic = mnemonic;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public int getCommission_method() {
            return commission_method;
        }

        public void setCommission_method(int commission_method) {
            this.commission_method = commission_method;
        }

        public double getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(double commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getCommission_money() {
            return commission_money;
        }

        public void setCommission_money(String commission_money) {
            this.commission_money = commission_money;
        }
    }
}
