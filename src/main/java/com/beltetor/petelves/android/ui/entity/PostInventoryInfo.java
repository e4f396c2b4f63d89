/*
 * Holds a table id, an is_fill flag and a list of per-goods stock entries, each a goods id with
 * stock and num kept as text. Only the default constructor exists, so a body is built by calling
 * the setters, and stock_info stays null until set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of saving (is_fill 0) or submitting (is_fill 1) a stock check table.
 */
public class PostInventoryInfo implements Serializable {

    private int table_id;
    private int is_fill;
    private List<StockInfoBean> stock_info;

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public int getIs_fill() {
        return is_fill;
    }

    public void setIs_fill(int is_fill) {
        this.is_fill = is_fill;
    }

    public List<StockInfoBean> getStock_info() {
        return stock_info;
    }

    public void setStock_info(List<StockInfoBean> stock_info) {
        this.stock_info = stock_info;
    }

    public static class StockInfoBean implements Serializable {

        private int goods_id;
        /**
         * stock and num are strings, so a value such as "3.5" is kept exactly as typed, and a
         * non-numeric entry is not rejected here.
         */
        private String stock;
        private String num;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
