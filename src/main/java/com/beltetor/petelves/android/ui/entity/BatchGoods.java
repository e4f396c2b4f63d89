/*
 * Holds one goods item for a batch submission: its goods id, name, category id, prices, images and
 * details. Unlike the response beans, it has no status or message fields. The prices are Strings
 * and images is a single String, so values must already be text before they are set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * 批量上架提交的一个商品
 */
public class BatchGoods implements Serializable {

    private int goods_id;
    private String name;
    private int category_id;
    /**
     * in_price, retail_price and lineation_price are all Strings, so no numeric check or rounding
     * happens here.
     */
    private String in_price;
    private String retail_price;
    /**
     * A single String holding the whole array, not a List, so adding an image means rebuilding the
     * text. For example, ["a.jpg"] becomes ["a.jpg","b.jpg"].
     */
    private String images;//主图 json 数组
    private String lineation_price;
    private String details;//详情 html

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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getIn_price() {
        return in_price;
    }

    public void setIn_price(String in_price) {
        this.in_price = in_price;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getLineation_price() {
        return lineation_price;
    }

    public void setLineation_price(String lineation_price) {
        this.lineation_price = lineation_price;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
