package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * Answer to posting a stock-in or stock-out table: table_id names the table to approve.
 */
public class StockOutOk implements Serializable {

    private int status;
    private String msg;
    /**
     * Reads 0 when the answer has no table id, so a failed answer can look like table 0. Read
     * status before passing it on to approval.
     */
    private int table_id;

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

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }
}
