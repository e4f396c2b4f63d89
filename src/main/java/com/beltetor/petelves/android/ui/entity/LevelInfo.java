/*
 * Holds a reply that lists levels. The outer object keeps the reply's status code, message text
 * and a content holder, whose one list gives each level's id, name and default flag. All three
 * classes are Serializable, so a whole reply or a single level can be written with Java
 * serialization.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class LevelInfo implements Serializable {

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
         * Stays null until setLevel_info is called, so callers must handle a missing list as well
         * as an empty one.
         */
        private List<LevelInfoBean> level_info;

        public List<LevelInfoBean> getLevel_info() {
            return level_info;
        }

        public void setLevel_info(List<LevelInfoBean> level_info) {
            this.level_info = level_info;
        }

        public static class LevelInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * Defaults to false. isIs_default is its getter, keeping the field's name after the is
             * prefix.
             */
            private boolean is_default;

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

            public boolean isIs_default() {
                return is_default;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }
        }
    }
}
