/*
 * Carries a version check reply: content holds an int code, a display version string, a
 * description, a forced flag and a url. It is a plain Serializable bean with no logic.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {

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
         * Of the two version fields, only code is numeric; version is text, so a simple
         * greater-than check has to use code.
         */
        private int code;
        private String version;
        private String description;
        /**
         * A primitive boolean defaults to false, so an instance whose setForced is never called
         * reads as not forced.
         */
        private boolean forced;
        private String url;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isForced() {
            return forced;
        }

        public void setForced(boolean forced) {
            this.forced = forced;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
