/*
 * An id, a quantity and a price, where num is an int so only whole quantities fit and retail_price
 * is a double; a plain Serializable bean with no logic.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * One goods sent with a new package meal.
 */
public class addPackageGoodsInfo implements Serializable {

    private int id;
    private int num;
    private double retail_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(double retail_price) {
        this.retail_price = retail_price;
    }
}
