/*
 * Wraps a list of shop goods: a status, a message and a content part holding a count plus the
 * goods entries. Each entry names a goods by id and number and carries its price, picture, stock,
 * a bulk flag and a type label. The class only stores values; readers decide what is_bulk and
 * goods_type mean for display or sale.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ShopGoods implements Serializable {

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
         * count is its own field and is not computed from goods_info, so it can differ from
         * goods_info.size(); pick the one that fits the question being asked.
         */
        private int count;
        private List<GoodsInfoBean> goods_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public static class GoodsInfoBean implements Serializable {

            private int id;
            private String goods_no;
            private String name;
            /**
             * Price is a double, so a value like 0.1 is held only approximately; multiply and
             * round with care when building totals.
             */
            private double price;
            private String pic;
            /**
             * Stock is a double, so a quantity such as 2.5 fits; String.valueOf gives "2.5" for
             * it, and a whole 3 shows as "3.0".
             */
            private double stock;
            private int is_bulk;//1 散装
            private String goods_type;//商品类 服务类

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGoods_no() {
                return goods_no;
            }

            public void setGoods_no(String goods_no) {
                this.goods_no = goods_no;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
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

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }
        }
    }
}
