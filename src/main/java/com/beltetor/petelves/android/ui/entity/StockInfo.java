/*
 * Wraps the result of a stock check: a status, a message and a content part with a table summary
 * and the goods lines. The summary has the table id, two counts, and loss and gain parts, each
 * with a number and an amount as text. Each goods line pairs a line id with a goods id and name, a
 * recorded stock and a counted number. The class only stores values and computes nothing from
 * them.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class StockInfo implements Serializable {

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

        private TableInfoBean table_info;
        /**
         * Null until set and independent of table_info, so both need a null check before use.
         */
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

            private int id;
            private int num;//商品数
            private int count;//盘点数
            /**
             * loss and gain are null unless set; check them before reading getNum or getAmount.
             */
            private LossBean loss;
            private GainBean gain;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public LossBean getLoss() {
                return loss;
            }

            public void setLoss(LossBean loss) {
                this.loss = loss;
            }

            public GainBean getGain() {
                return gain;
            }

            public void setGain(GainBean gain) {
                this.gain = gain;
            }

            /**
             * LossBean and GainBean share the same fields yet are distinct types, and distinct
             * from the same-named types in StockDetailsInfo, so values move between them only by
             * copying field by field.
             */
            public static class LossBean implements Serializable {

                private int num;
                /**
                 * The amount is text; Double.parseDouble("3.20") gives 3.2 and throws on null or
                 * non-numeric text.
                 */
                private String amount;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }

            public static class GainBean implements Serializable {

                private int num;
                private String amount;

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }
            }
        }

        public static class StockInfoBean implements Serializable {

            private int id;
            /**
             * goods_id is an int here, while StockInJson holds it as a string; going from this
             * bean to that one needs String.valueOf.
             */
            private int goods_id;
            private String goods_name;
            /**
             * stock and num are doubles, so quantities such as 2.5 fit; printing a whole value
             * shows a trailing ".0", for example 3.0.
             */
            private double stock;
            private double num;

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
        }
    }
}
