/*
 * Holds a response with a status code, a message and content that carries a total count and a list
 * of group-buy goods. Each goods entry holds two prices, a group size, a purchase limit, an
 * expiration time, image strings, a shelf state and an overdue flag. Every level implements
 * Serializable, so the whole tree can be written with Java serialization.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class AssembleBean implements Serializable {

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
         * Stored separately from goods_info, so it is not the list's size and can differ from it.
         */
        private int count;//总条数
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

        /**
         * 拼团商品
         */
        public static class GoodsInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * price and origin_price are doubles, so their difference is the saving. For example,
             * 30.0 - 25.5 = 4.5, subject to binary floating-point rounding.
             */
            private double price;//拼团价
            private double origin_price;//原价
            /**
             * This count is the group size given in the note. It is unrelated to
             * ContentBean.count, which holds the total number of rows.
             */
            private int count;//成团人数
            private int maximum;//限购数量
            private String expiration_time;
            /**
             * A list of image strings. The getter returns this same list, and it is null until
             * set.
             */
            private List<String> image;
            /**
             * Defaults to 0 until set, which by the note means off the shelf.
             */
            private int is_undercarriage;//1上架 0下架
            /**
             * The getter is named isIs_overdue() because JavaBeans naming puts "is" before the
             * capitalized name of a boolean property.
             */
            private boolean is_overdue;//是否过期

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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getOrigin_price() {
                return origin_price;
            }

            public void setOrigin_price(double origin_price) {
                this.origin_price = origin_price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getMaximum() {
                return maximum;
            }

            public void setMaximum(int maximum) {
                this.maximum = maximum;
            }

            public String getExpiration_time() {
                return expiration_time;
            }

            public void setExpiration_time(String expiration_time) {
                this.expiration_time = expiration_time;
            }

            public List<String> getImage() {
                return image;
            }

            public void setImage(List<String> image) {
                this.image = image;
            }

            public int getIs_undercarriage() {
                return is_undercarriage;
            }

            public void setIs_undercarriage(int is_undercarriage) {
                this.is_undercarriage = is_undercarriage;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }
        }
    }
}
