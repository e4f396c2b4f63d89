/*
 * Holds a two-level category tree: content is directly a list of top categories, each with its own
 * sub_category list. Both levels carry a local slect flag, and each top category also keeps
 * selNum, the number of its children that are selected. Nothing here keeps selNum in step with the
 * children's flags, so whoever toggles a child's slect also has to adjust the parent's selNum.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class Classification implements Serializable {

    private int status;
    private String msg;
    /**
     * A list directly, not a ContentBean that wraps lists as in the sibling classes.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * 一级分类
     */
    public static class ContentBean implements Serializable {

        private int id;
        private String name;
        /**
         * Spelled slect, so its accessors are isSlect and setSlect.
         */
        private boolean slect;//本地选中标记
        /**
         * For example, with three children of which two have slect true, selNum is 2 only if the
         * caller updated it, because no method here counts.
         */
        private int selNum;//已选子分类个数
        /**
         * Null until set, so a top category without children must be checked before iterating.
         */
        private List<SubCategoryBean> sub_category;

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

        public boolean isSlect() {
            return slect;
        }

        public void setSlect(boolean slect) {
            this.slect = slect;
        }

        public int getSelNum() {
            return selNum;
        }

        public void setSelNum(int selNum) {
            this.selNum = selNum;
        }

        public List<SubCategoryBean> getSub_category() {
            return sub_category;
        }

        public void setSub_category(List<SubCategoryBean> sub_category) {
            this.sub_category = sub_category;
        }

        public static class SubCategoryBean implements Serializable {

            private int id;
            private String name;
            private String default_image;//分类默认图片
            /**
             * A child-level flag, separate from the parent's slect, so setting one does not change
             * the other.
             */
            private boolean slect;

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

            public String getDefault_image() {
                return default_image;
            }

            public void setDefault_image(String default_image) {
                this.default_image = default_image;
            }

            public boolean isSlect() {
                return slect;
            }

            public void setSlect(boolean slect) {
                this.slect = slect;
            }
        }
    }
}
