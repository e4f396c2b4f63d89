/*
 * Wraps a status number and a message around the categories chosen for a column. The content holds
 * one category with its id, name and icon, and under it a list of parent ids, each paired with the
 * child ids chosen beneath it. Every level is Serializable, so the whole reply can be passed as
 * one object graph.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ColumnSetClassSelBean implements Serializable {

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
     * Has a single field; the selection itself lives one level down in CategoryInfoBean.
     */
    public static class ContentBean implements Serializable {

        private CategoryInfoBean category_info;

        public CategoryInfoBean getCategory_info() {
            return category_info;
        }

        public void setCategory_info(CategoryInfoBean category_info) {
            this.category_info = category_info;
        }

        /**
         * 栏目已选的分类
         */
        public static class CategoryInfoBean implements Serializable {

            private int id;
            private String name;
            private String icon;
            /**
             * This field has the same name, category_info, as the field in ContentBean, but it is
             * a list of ParentInfoBean. getCategory_info therefore returns a different type at
             * each of the two levels.
             */
            private List<ParentInfoBean> category_info;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public List<ParentInfoBean> getCategory_info() {
                return category_info;
            }

            public void setCategory_info(List<ParentInfoBean> category_info) {
                this.category_info = category_info;
            }

            /**
             * One parent category with the child categories picked under it. For example, parent 3
             * with children 7 and 9 is one ParentInfoBean whose child_info holds two ChildInfoBean
             * entries.
             */
            public static class ParentInfoBean implements Serializable {

                private int parent_id;
                private List<ChildInfoBean> child_info;

                public int getParent_id() {
                    return parent_id;
                }

                public void setParent_id(int parent_id) {
                    this.parent_id = parent_id;
                }

                public List<ChildInfoBean> getChild_info() {
                    return child_info;
                }

                public void setChild_info(List<ChildInfoBean> child_info) {
                    this.child_info = child_info;
                }

                /**
                 * Holds only the child's id, with no name or icon.
                 */
                public static class ChildInfoBean implements Serializable {

                    private int child_id;

                    public int getChild_id() {
                        return child_id;
                    }

                    public void setChild_id(int child_id) {
                        this.child_id = child_id;
                    }
                }
            }
        }
    }
}
