/*
 * Holds a single goods record alongside a status and a message. The top level wraps one
 * ContentBean, which holds the record's own fields and a nested CategoryBean. Every class is a
 * Serializable holder whose getters return the last value set or the Java default (0, 0.0 or
 * null). The is_bulk flag appears twice, once on the record and once on its category, and the two
 * are stored separately, so setting one never changes the other.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class Goods implements Serializable {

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
     * 按条码查到的商品
     */
    public static class ContentBean implements Serializable {

        /**
         * goods_id is an int and goods_no is a string, so they are two distinct fields and neither
         * is derived from the other.
         */
        private int goods_id;
        private String goods_no;
        private String name;
        private String pic;
        private String goods_type;//商品类 服务类
        /**
         * price, in_price and stock are doubles, so sums can carry binary rounding: 0.1 + 0.2
         * evaluates to 0.30000000000000004. Round before showing or comparing totals.
         */
        private double price;
        private double in_price;
        /**
         * Holding stock as a double allows fractional quantities such as 2.5.
         */
        private double stock;
        /**
         * is_bulk is an int rather than a boolean, so any integer can be held here.
         */
        private int is_bulk;
        private String spec;
        /**
         * category is null when never set, so getCategory() must be checked before calling
         * getName() on its result.
         */
        private CategoryBean category;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getIn_price() {
            return in_price;
        }

        public void setIn_price(double in_price) {
            this.in_price = in_price;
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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public static class CategoryBean implements Serializable {

            private String name;
            private String parent_name;
            /**
             * This is independent of ContentBean.is_bulk, and the two may hold different values.
             */
            private int is_bulk;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParent_name() {
                return parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public int getIs_bulk() {
                return is_bulk;
            }

            public void setIs_bulk(int is_bulk) {
                this.is_bulk = is_bulk;
            }
        }
    }
}
