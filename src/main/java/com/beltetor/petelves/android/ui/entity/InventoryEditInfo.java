/*
 * Holds one goods row of a stock check: the row id, the goods id, its name, the counted quantity
 * and the stock figure, plus the bulk/fixed flag.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * 盘点中的一个商品（盘点表一行）
 */
public class InventoryEditInfo implements Serializable {

    private int id;
    private int gid;//商品id
    private String name;
    /**
     * The counted quantity and the stock are doubles, so a bulk item (is_bulk 1) can hold a
     * fractional amount such as 2.5.
     */
    private double num;//盘点数量
    private double stock;
    private int is_bulk;//1散装 0固定

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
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
}
