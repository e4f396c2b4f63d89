/*
 * Wraps the detail of one stock check table: a status, a message, and a content part with the
 * table header and its goods lines. The header holds the table id, name, counting person and
 * remark, plus gain and loss summaries (a count and an amount as text), a filled summary with
 * three counts, and an unfilled count. Each goods line ties a line id to a goods id and name, with
 * a recorded stock and a counted number. The class only stores values; any relation between these
 * numbers is worked out by whoever reads them.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class StockDetailsInfo implements Serializable {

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
         * Null until set and separate from table_info, so a header can arrive with no lines; check
         * both before use.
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
            private String name;
            private String operate_person;
            private String mark;
            /**
             * gain, loss and filled are null unless set; call getGain().getNum() only after a null
             * check on getGain().
             */
            private GainBean gain;
            private LossBean loss;
            private FilledBean filled;
            /**
             * unfilled is a plain int while filled is an object; when absent it reads 0, the same
             * as a real zero.
             */
            private int unfilled;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOperate_person() {
                return operate_person;
            }

            public void setOperate_person(String operate_person) {
                this.operate_person = operate_person;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public GainBean getGain() {
                return gain;
            }

            public void setGain(GainBean gain) {
                this.gain = gain;
            }

            public LossBean getLoss() {
                return loss;
            }

            public void setLoss(LossBean loss) {
                this.loss = loss;
            }

            public FilledBean getFilled() {
                return filled;
            }

            public void setFilled(FilledBean filled) {
                this.filled = filled;
            }

            public int getUnfilled() {
                return unfilled;
            }

            public void setUnfilled(int unfilled) {
                this.unfilled = unfilled;
            }

            /**
             * GainBean and LossBean have the same two fields but are separate types, so one cannot
             * be assigned to the other, and both are also separate from the same-named types in
             * StockInfo.
             */
            public static class GainBean implements Serializable {

                private int num;
                /**
                 * The amount is text; Double.parseDouble turns "12.50" into 12.5 and throws on
                 * null or on text that is not a number.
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

            public static class LossBean implements Serializable {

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

            public static class FilledBean implements Serializable {

                /**
                 * The three counts are stored independently; nothing here ties total to out_num
                 * plus in_num, so any sum check belongs to the reader.
                 */
                private int total;
                private int out_num;
                private int in_num;

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public int getOut_num() {
                    return out_num;
                }

                public void setOut_num(int out_num) {
                    this.out_num = out_num;
                }

                public int getIn_num() {
                    return in_num;
                }

                public void setIn_num(int in_num) {
                    this.in_num = in_num;
                }
            }
        }

        public static class StockInfoBean implements Serializable {

            private int id;
            /**
             * id names this line and goods_id the goods it counts; they are separate numbers and
             * need not match.
             */
            private int goods_id;
            private String goods_name;
            /**
             * stock and num are both doubles, so fractional quantities such as 2.5 fit; no
             * per-line difference between them is stored here.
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
