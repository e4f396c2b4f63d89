/*
 * Holds the response for a single e-commerce product: a status and message, and content wrapping
 * one goods record. That record carries prices, stock, an image list, HTML details and its
 * category placement. Values enter only through setters and leave through getters unchanged, so
 * callers must format and validate them. The nested classes mirror the response nesting, and each
 * is Serializable so the full object graph can be serialized together.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class EgoodsBean implements Serializable {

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

        private GoodsInfoBean goods_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        /**
         * 电商商品详情
         */
        public static class GoodsInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * Prices are doubles, which store binary fractions: adding 0.1 and 0.2 gives
             * 0.30000000000000004. Round or format before showing or comparing amounts.
             */
            private double retail_price;
            /**
             * The lineation price is a separate field, and nothing here checks it against
             * retail_price.
             */
            private double lineation_price;
            private double in_price;
            /**
             * Stock is a double, so it can hold fractional quantities such as 2.5. It reads 0.0
             * when unset.
             */
            private double stock;
            /**
             * Image entries keep the order they were given in. The list is null when never set.
             * The getter returns the same reference, so changes made through its result affect
             * this object.
             */
            private List<String> images;
            /**
             * The HTML is stored as raw text; no escaping or parsing happens here.
             */
            private String details;//详情 html
            /**
             * Null until setCategory_info is called.
             */
            private CategoryInfoBean category_info;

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

            public double getRetail_price() {
                return retail_price;
            }

            public void setRetail_price(double retail_price) {
                this.retail_price = retail_price;
            }

            public double getLineation_price() {
                return lineation_price;
            }

            public void setLineation_price(double lineation_price) {
                this.lineation_price = lineation_price;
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public CategoryInfoBean getCategory_info() {
                return category_info;
            }

            public void setCategory_info(CategoryInfoBean category_info) {
                this.category_info = category_info;
            }

            public static class CategoryInfoBean implements Serializable {

                /**
                 * Only the child level has an id; the parent appears by name alone.
                 */
                private int child_category_id;
                private String child_category_name;
                private String parent_category_name;

                public int getChild_category_id() {
                    return child_category_id;
                }

                public void setChild_category_id(int child_category_id) {
                    this.child_category_id = child_category_id;
                }

                public String getChild_category_name() {
                    return child_category_name;
                }

                public void setChild_category_name(String child_category_name) {
                    this.child_category_name = child_category_name;
                }

                public String getParent_category_name() {
                    return parent_category_name;
                }

                public void setParent_category_name(String parent_category_name) {
                    this.parent_category_name = parent_category_name;
                }
            }
        }
    }
}
