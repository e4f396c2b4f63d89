/*
 * Carries a status and a message with an order content part whose type is borrowed from
 * OrdergoodsInfo rather than declared here.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * Answer of GET mobile_terminal/order/, the same order content getOrder reads.
 */
public class SelectCardContent implements Serializable {

    private int status;
    private String msg;
    /**
     * Because the nested type is shared, any change to OrdergoodsInfo.ContentBean changes what
     * this answer can hold as well.
     */
    private OrdergoodsInfo.ContentBean content;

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

    public OrdergoodsInfo.ContentBean getContent() {
        return content;
    }

    public void setContent(OrdergoodsInfo.ContentBean content) {
        this.content = content;
    }
}
