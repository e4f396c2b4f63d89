/*
 * Carries an int status, a message and the goods_no string as three independent fields, with no
 * parsing or checks; an unset status reads as 0 and the unset strings as null.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * 生成的商品条码直接放在 goods_no
 */
public class GetGoodsNo implements Serializable {

    private int status;
    private String msg;
    private String goods_no;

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

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }
}
