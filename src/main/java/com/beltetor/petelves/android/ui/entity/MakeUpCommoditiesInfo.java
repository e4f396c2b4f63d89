/*
 * Maps a reply that lists stock check lines still to be filled up. The envelope's content holds
 * one list of lines, each with a goods id and name, its book stock, its counted amount and a
 * client-side selection flag. Every class is Serializable, including the nested ones, which Java
 * serialization of the outer reply needs.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MakeUpCommoditiesInfo implements Serializable {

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

    public static class ContentBean implements Serializable {

        /**
         * Null until set. No size limit or ordering is applied here.
         */
        private List<StockInfoBean> stock_info;

        public List<StockInfoBean> getStock_info() {
            return stock_info;
        }

        public void setStock_info(List<StockInfoBean> stock_info) {
            this.stock_info = stock_info;
        }

        /**
         * One goods line of the stock check table that still has to be filled up (state 2).
         */
        public static class StockInfoBean implements Serializable {

            /**
             * id and goods_id are separate fields, and neither is derived from the other here.
             */
            private int id;
            private int goods_id;
            private String goods_name;
            /**
             * Both amounts are doubles, so fractional quantities such as 2.5 pass through
             * unchanged.
             */
            private double stock;//账面库存
            private double num;//盘点数量
            /**
             * Every fetched line starts selected: the screen puts all of them in its selection list.
             */
            private boolean select = true;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public double getStock() {
                return stock;
            }

            public void setStock(double stock) {
                this.stock = stock;
            }

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
