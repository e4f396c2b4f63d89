/*
 * Holds a response with a status code, a message and a single content object, not a list. The
 * content carries one group-buy goods entry's id, name, price, original price, count and images,
 * and both levels implement Serializable.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class AssembleItemBean implements Serializable {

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
     * 新建的拼团商品
     */
    public static class ContentBean implements Serializable {

        /**
         * These fields match the same-named fields of AssembleBean's GoodsInfoBean but leave out
         * maximum, expiration_time, is_undercarriage and is_overdue.
         */
        private int id;
        private String name;
        /**
         * price and origin_price are doubles and default to 0.0 until they are set.
         */
        private double price;
        private double origin_price;
        private int count;
        /**
         * The getter returns this list object itself, so changes made through it show in the bean.
         */
        private List<String> image;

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

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
