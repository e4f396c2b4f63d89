/*
 * Holds one goods row with its ids, code, name, prices, picture, selection flag, quantity, type,
 * stock, bulk flag, category names, spec and batch number, all read and written through plain
 * accessors. It implements Serializable, so a row can be written with Java serialization together
 * with its String fields.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * 选购、入库的商品（临时商品表一行）
 */
public class AddGoods implements Serializable {

    /**
     * id and goods_id are separate ints, and nothing here keeps them equal or related.
     */
    private int id;
    private int goods_id;
    private String goods_no;
    private String name;
    /**
     * price, in_price, num and stock are doubles, so arithmetic on them is binary floating point:
     * 0.1 + 0.2 evaluates to 0.30000000000000004.
     */
    private double price;
    private double in_price;//进价
    private String pic;
    /**
     * This is an int, not a boolean, and it stays 0 until setIsSelection is called.
     */
    private int isSelection;//是否选中 1选中
    /**
     * num is a double, so it can hold a fractional quantity such as 1.25 for a row whose is_bulk
     * is 1.
     */
    private double num;
    /**
     * goods_type is a String while is_bulk is an int flag, and the two are stored independently of
     * each other.
     */
    private String goods_type;
    private double stock;
    private int is_bulk;//1称重类
    private String category_name;
    private String category_parent_name;
    private String spec;
    private String product_batch;//批次号

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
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

    public double getIn_price() {
        return in_price;
    }

    public void setIn_price(double in_price) {
        this.in_price = in_price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIsSelection() {
        return isSelection;
    }

    public void setIsSelection(int isSelection) {
        this.isSelection = isSelection;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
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

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_parent_name() {
        return category_parent_name;
    }

    public void setCategory_parent_name(String category_parent_name) {
        this.category_parent_name = category_parent_name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getProduct_batch() {
        return product_batch;
    }

    public void setProduct_batch(String product_batch) {
        this.product_batch = product_batch;
    }
}
