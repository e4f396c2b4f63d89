/*
 * Models the response listing member-level backgrounds: content holds a list of entries, each with
 * a name and an image string. The sel flag lives in the same object as the response data. A newly
 * created entry starts with sel false, and the client sets it itself.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class LevelBackgroundInfo implements Serializable {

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
         * May be null or empty when no backgrounds come back. Check it before iterating.
         */
        private List<BackgroundBean> background;

        public List<BackgroundBean> getBackground() {
            return background;
        }

        public void setBackground(List<BackgroundBean> background) {
            this.background = background;
        }

        public static class BackgroundBean implements Serializable {

            private String name;
            private String image;
            private boolean sel;//本地选中标记

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public boolean isSel() {
                return sel;
            }

            /**
             * Setting one entry's sel does not clear the others, so keeping only one background
             * selected is up to the caller.
             */
            public void setSel(boolean sel) {
                this.sel = sel;
            }
        }
    }
}
