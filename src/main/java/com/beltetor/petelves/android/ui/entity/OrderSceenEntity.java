package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * One choice of the order filter dialog; type groups the choices (0 客户类型 1 商品类型 2 订单状态
 * 3 支付类型) and title names the group at its first choice.
 */
public class OrderSceenEntity implements Serializable {

    private int type;
    private String title;
    private String name;
    private String tag;
    /**
     * selection starts as passed to the constructor and changes only through setSelection.
     */
    private boolean selection;
    /**
     * false for a blank cell that only fills the grid.
     */
    private boolean show;

    /**
     * This is the only constructor and it takes every field, so there is no no-arg constructor and
     * callers must pass all six values.
     */
    public OrderSceenEntity(int type, String title, String name, String tag, boolean selection, boolean show) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.tag = tag;
        this.selection = selection;
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
