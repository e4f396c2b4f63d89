/*
 * Holds one goods line of an order for the return screen: its id, name, goods number and picture,
 * its unit price, how many were bought, how many are to be returned, and whether the line is
 * ticked. The setters store whatever they are given, so limits such as a return count between zero
 * and the bought count have to be kept by the caller.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * One goods line of an order offered for return.
 */
public class RefundInfo implements Serializable {

    private int id;
    private String goods_name;
    private String goods_no;
    private String pic;
    /**
     * A double, so a decimal price such as 0.1 is held only approximately; totals built from it
     * may need rounding before display.
     */
    private double price;
    private int num;//已购买数量
    private int editnum;//退货数量
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getEditnum() {
        return editnum;
    }

    public void setEditnum(int editnum) {
        this.editnum = editnum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
