/*
 * Carries two flat lists under content, one of parent categories and one of goods, where each
 * entry is only an int id and a name. The two lists are not linked in these classes, and both stay
 * null until set. All the nested classes are static and Serializable, so the envelope serializes
 * as one graph.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class CardCategoryInfo implements Serializable {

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
         * Null until set, which is a separate case from an empty list.
         */
        private List<ParentCategoryInfoBean> parent_category_info;
        private List<GoodsInfoBean> goods_info;

        public List<ParentCategoryInfoBean> getParent_category_info() {
            return parent_category_info;
        }

        public void setParent_category_info(List<ParentCategoryInfoBean> parent_category_info) {
            this.parent_category_info = parent_category_info;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(List<GoodsInfoBean> goods_info) {
            this.goods_info = goods_info;
        }

        public static class ParentCategoryInfoBean implements Serializable {

            /**
             * An int id, unlike ChildCategoryInfo's ChildCategoryInfoBean, whose id is a String,
             * so moving ids between them needs a conversion.
             */
            private int id;
            private String name;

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
        }

        /**
         * Same two fields as ParentCategoryInfoBean but a separate type, so an instance of one
         * cannot go into the other's list.
         */
        public static class GoodsInfoBean implements Serializable {

            private int id;
            private String name;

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
        }
    }
}
