/*
 * Gives the child categories of a category as a list under content, each entry with an id, a name
 * and a local selection flag. There are accessors only, and the list stays null until set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ChildCategoryInfo implements Serializable {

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

        private List<ChildCategoryInfoBean> child_category_info;

        public List<ChildCategoryInfoBean> getChild_category_info() {
            return child_category_info;
        }

        public void setChild_category_info(List<ChildCategoryInfoBean> child_category_info) {
            this.child_category_info = child_category_info;
        }

        public static class ChildCategoryInfoBean implements Serializable {

            /**
             * A String id, while the category ids in CardCategoryInfo and Classification are int.
             * Comparing them needs a conversion such as Integer.parseInt, which throws on null or
             * non-numeric text.
             */
            private String id;
            private String name;
            /**
             * Starts false on each new object, so a freshly filled list shows nothing selected.
             */
            private boolean select;//本地选中标记

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
