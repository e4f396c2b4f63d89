/*
 * Holds a list response for e-commerce goods: status and message, then content with a total count
 * and a list of goods records. Each record mixes fetched data, such as prices, stock and image
 * lists, with selection state. Per their comments, those fields are a chosen quantity and a
 * selected flag, which a caller can change on the same object. Nothing recomputes count from the
 * list, so the two can differ.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class EgoodsListBean implements Serializable {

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
         * Count is set independently of goods_info. For example, count 45 alongside a list of 20
         * entries is a state this class allows.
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
         * 电商商品
         */
        public static class GoodsInfoBean implements Serializable {

            private int id;
            private String name;
            private int category_id;
            /**
             * pic is a single String beside the images list, and no code here fills one from the
             * other.
             */
            private String pic;
            /**
             * Four price fields sit side by side (retail, purchase, e-commerce and lineation).
             * None is derived from another here, so each must be set on its own.
             */
            private double price;//零售价
            private double in_price;//进价
            private double commerce_price;//电商售价
            private double lineation_price;//划线价
            private double stock;
            /**
             * The chosen quantity defaults to 0. Nothing here caps it at stock, so a caller must
             * compare num with stock before using it.
             */
            private int num;//选择的数量
            private List<String> images;//主图
            /**
             * img2 is kept apart from images, and either list may be null when unset.
             */
            private List<String> img2;//详情图
            /**
             * Selection flags default to false. Each list item holds its own flag, so toggling one
             * record leaves the others unchanged.
             */
            private boolean is_click;//是否选中
            /**
             * is_btnclick is a second, independent boolean with the same default. No method here
             * links it to is_click.
             */
            private boolean is_btnclick;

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

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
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

            public double getCommerce_price() {
                return commerce_price;
            }

            public void setCommerce_price(double commerce_price) {
                this.commerce_price = commerce_price;
            }

            public double getLineation_price() {
                return lineation_price;
            }

            public void setLineation_price(double lineation_price) {
                this.lineation_price = lineation_price;
            }

            public double getStock() {
                return stock;
            }

            public void setStock(double stock) {
                this.stock = stock;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public List<String> getImg2() {
                return img2;
            }

            public void setImg2(List<String> img2) {
                this.img2 = img2;
            }

            public boolean isIs_click() {
                return is_click;
            }

            public void setIs_click(boolean is_click) {
                this.is_click = is_click;
            }

            public boolean isIs_btnclick() {
                return is_btnclick;
            }

            public void setIs_btnclick(boolean is_btnclick) {
                this.is_btnclick = is_btnclick;
            }
        }
    }
}
