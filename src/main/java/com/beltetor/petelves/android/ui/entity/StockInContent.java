/*
 * Wraps a list of stock-in or stock-out goods lines: a status, a message, and a content part with
 * a count, an amount total as text and the lines themselves. Each line names its table by id,
 * number and state, its goods by name and number, and carries a quantity, an amount, an out type
 * code and a creation time. Values are stored as set, with no check or computation between them.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class StockInContent implements Serializable {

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
         * count is separate from stock_list and not computed from it, so it may differ from
         * stock_list.size().
         */
        private int count;
        private String total;//金额合计
        /**
         * total is text while each line's amount is a double; comparing them needs
         * Double.parseDouble on total, which throws on null or non-numeric text.
         */
        private List<StockListBean> stock_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<StockListBean> getStock_list() {
            return stock_list;
        }

        public void setStock_list(List<StockListBean> stock_list) {
            this.stock_list = stock_list;
        }

        /**
         * One goods line of a stock-in or stock-out table.
         */
        public static class StockListBean implements Serializable {

            private int id;
            private int table_id;
            private String table_no;
            private int table_state;//4 作废
            private String goods_name;
            private String goods_no;
            /**
             * num is a double, so a fractional quantity such as 0.5 fits.
             */
            private double num;
            private double amount;
            /**
             * out_type is a bare int that reads 0 when absent; its codes are not defined in this
             * class.
             */
            private int out_type;
            /**
             * Creation time is text in the form received; parse it before comparing, since string
             * order matches time order only for a fixed-width layout.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTable_id() {
                return table_id;
            }

            public void setTable_id(int table_id) {
                this.table_id = table_id;
            }

            public String getTable_no() {
                return table_no;
            }

            public void setTable_no(String table_no) {
                this.table_no = table_no;
            }

            public int getTable_state() {
                return table_state;
            }

            public void setTable_state(int table_state) {
                this.table_state = table_state;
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

            public double getNum() {
                return num;
            }

            public void setNum(double num) {
                this.num = num;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getOut_type() {
                return out_type;
            }

            public void setOut_type(int out_type) {
                this.out_type = out_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
