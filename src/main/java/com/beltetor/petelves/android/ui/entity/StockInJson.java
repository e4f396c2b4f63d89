/*
 * Builds a request body for adding stock in bulk: a table part with a total amount and a batch
 * flag, and a list of goods lines with goods id, quantity, unit price, amount and production
 * batch. Both parts are null until set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a batch stock-in: the table and its goods lines, every value as text.
 */
public class StockInJson implements Serializable {

    private TableInfoBean table_info;
    private List<StockInfoBean> stock_info;

    public TableInfoBean getTable_info() {
        return table_info;
    }

    public void setTable_info(TableInfoBean table_info) {
        this.table_info = table_info;
    }

    public List<StockInfoBean> getStock_info() {
        return stock_info;
    }

    public void setStock_info(List<StockInfoBean> stock_info) {
        this.stock_info = stock_info;
    }

    public static class TableInfoBean implements Serializable {

        /**
         * Numbers must be turned into text before they are set; String.valueOf(12.5) gives "12.5",
         * and String.valueOf(3.0) gives "3.0", not "3".
         */
        private String amount;
        /**
         * is_batch is text too; nothing here limits which values it may take.
         */
        private String is_batch;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIs_batch() {
            return is_batch;
        }

        public void setIs_batch(String is_batch) {
            this.is_batch = is_batch;
        }
    }

    public static class StockInfoBean implements Serializable {

        /**
         * goods_id is a string here while StockInfo holds goods ids as int, so an int id has to be
         * converted, for example 42 to "42".
         */
        private String goods_id;
        private String num;
        private String price;
        private String amount;
        private String product_batch;//生产批次

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getProduct_batch() {
            return product_batch;
        }

        public void setProduct_batch(String product_batch) {
            this.product_batch = product_batch;
        }
    }
}
