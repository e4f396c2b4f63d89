/*
 * Holds a status code, a message and a content part with a list of top-level categories, each an
 * id, a name and a selected flag, in plain Serializable getter/setter holders.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ParentCategoryInfo implements Serializable {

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

        private List<ParentCategoryInfoBean> parent_category_info;

        public List<ParentCategoryInfoBean> getParent_category_info() {
            return parent_category_info;
        }

        public void setParent_category_info(List<ParentCategoryInfoBean> parent_category_info) {
            this.parent_category_info = parent_category_info;
        }

        /**
         * A top category. id is text: the screens put a local entry with an empty id first.
         */
        public static class ParentCategoryInfoBean implements Serializable {

            /**
             * Text rather than int, so ids must be compared with equals, not ==; two String
             * objects holding "3" can fail == yet pass equals.
             */
            private String id;
            private String name;
            /**
             * Defaults to false and is set per entry; nothing here clears the other entries when
             * one is set, so keeping a single selected entry is up to the caller.
             */
            private boolean slect;//被选中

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

            public boolean isSlect() {
                return slect;
            }

            public void setSlect(boolean slect) {
                this.slect = slect;
            }
        }
    }
}
