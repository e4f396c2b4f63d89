/*
 * Holds one detail record under a status and a message. ContentBean carries the goods line
 * (number, name, quantity, price, amount, stock and batch) and a nested TableBean with a table
 * number, its own amount and a supplier name. Quantities are doubles while price and both amount
 * fields are Strings, so any check that amount equals num times price needs a parse first. Nothing
 * here computes or checks values, and getters return the last value set or the Java default.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class InDetilsInfo implements Serializable {

    private int status;
    private String msg;
    private ContentBean content;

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

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * 进货单详情
     */
    public static class ContentBean implements Serializable {

        private String create_time;
        private String goods_no;
        private String goods_name;
        /**
         * num and stock_num are independent doubles, so setting num does not change stock_num.
         */
        private double num;
        private String price;
        /**
         * amount is text. num 4.0 with price "2.50" gives 10.0 only after Double.parseDouble on
         * the price, and nothing here keeps this string equal to that product.
         */
        private String amount;
        private double stock_num;
        private String product_batch;
        /**
         * table is null when never set, so getTable() must be checked before reading
         * getTable_no().
         */
        private TableBean table;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGoods_no() {
            return goods_no;
        }

        public void setGoods_no(String goods_no) {
            this.goods_no = goods_no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public double getNum() {
            return num;
        }

        public void setNum(double num) {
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

        public double getStock_num() {
            return stock_num;
        }

        public void setStock_num(double stock_num) {
            this.stock_num = stock_num;
        }

        public String getProduct_batch() {
            return product_batch;
        }

        public void setProduct_batch(String product_batch) {
            this.product_batch = product_batch;
        }

        public TableBean getTable() {
            return table;
        }

        public void setTable(TableBean table) {
            this.table = table;
        }

        public static class TableBean implements Serializable {

            private String table_no;
            /**
             * TableBean.amount is separate from ContentBean.amount, so both can be present and
             * hold different values.
             */
            private String amount;
            private String supplier_name;

            public String getTable_no() {
                return table_no;
            }

            public void setTable_no(String table_no) {
                this.table_no = table_no;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }
        }
    }
}
