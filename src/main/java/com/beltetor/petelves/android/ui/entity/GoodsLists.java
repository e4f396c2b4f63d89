/*
 * Holds one listing of goods. ContentBean pairs an int count with a List of GoodsListBean, and the
 * two are set independently, so count need not equal goods_list.size(); count may be 120 while the
 * list holds only 20 items. Each GoodsListBean mixes record values with the isSelection mark.
 * Because every class is Serializable, a selection mark changed before serialization travels with
 * the object.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsLists implements Serializable {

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

        private int count;//总条数
        private List<GoodsListBean> goods_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * 盘点可选的商品
         */
        public static class GoodsListBean implements Serializable {

            private int id;
            private String name;
            private String goods_no;
            /**
             * num and stock are doubles, so fractional quantities are allowed. They are stored
             * separately, and nothing here computes one from the other.
             */
            private double num;
            private double stock;
            /**
             * is_bulk is an int, so any integer is held, not only 0 and 1.
             */
            private int is_bulk;
            /**
             * A freshly built item reads 0 here, not the selected value, until setIsSelection is
             * called.
             */
            private int isSelection;//本地选中标记 1选中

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

            public double getStock() {
                return stock;
            }

            public void setStock(double stock) {
                this.stock = stock;
            }

            public int getIs_bulk() {
                return is_bulk;
            }

            public void setIs_bulk(int is_bulk) {
                this.is_bulk = is_bulk;
            }

            public int getIsSelection() {
                return isSelection;
            }

            public void setIsSelection(int isSelection) {
                this.isSelection = isSelection;
            }
        }
    }
}
