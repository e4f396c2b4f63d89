/*
 * Carries a status code, a message and one content record for a single goods line, which in turn
 * holds a table record with its own id, number, amount and out type. The classes only store values
 * through getter/setter pairs. Quantities are doubles, while the amount fields are kept as text,
 * so callers parse them before doing arithmetic. Every class is Serializable, and the nested ones
 * are static.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class OutDetilsInfo implements Serializable {

    private int status;
    private String msg;
    /**
     * Null until setContent is called; it is a single record, not a list, so one instance
     * describes one line.
     */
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
     * One goods line of a stock-out table.
     */
    public static class ContentBean implements Serializable {

        private int id;
        private String goods_name;
        private String goods_no;
        /**
         * num and stock_num are stored separately; neither setter updates the other.
         */
        private double num;//出库数量
        private double stock_num;//出库后库存
        /**
         * Text, like refund_amount and the table's amount, so a sum needs parsing:
         * Double.parseDouble("8.5") + Double.parseDouble("1.5") gives 10.0, and null input throws
         * NullPointerException.
         */
        private String amount;
        private String refund_amount;//退货金额
        /**
         * Kept as the raw string given to setCreate_time; no date parsing or format check happens
         * here.
         */
        private String create_time;
        /**
         * Each line carries its own TableBean reference, so two lines of the same table hold two
         * separate objects unless the same instance is passed to both setters.
         */
        private TableBean table;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public double getStock_num() {
            return stock_num;
        }

        public void setStock_num(double stock_num) {
            this.stock_num = stock_num;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public TableBean getTable() {
            return table;
        }

        public void setTable(TableBean table) {
            this.table = table;
        }

        public static class TableBean implements Serializable {

            private int id;
            private String table_no;
            private String amount;
            /**
             * An unset value reads 0, which is outside the codes listed beside it, so 0 matches
             * none of the listed kinds.
             */
            private int out_type;//1 调拨出库 2 采购退货 3 店铺自用 4 售卖 5 盘亏出库 6 店铺外借
            private String collection_person;//领用人

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public int getOut_type() {
                return out_type;
            }

            public void setOut_type(int out_type) {
                this.out_type = out_type;
            }

            public String getCollection_person() {
                return collection_person;
            }

            public void setCollection_person(String collection_person) {
                this.collection_person = collection_person;
            }
        }
    }
}
