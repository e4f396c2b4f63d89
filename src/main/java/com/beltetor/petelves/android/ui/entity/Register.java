/*
 * Wraps the answer to a registration call: a numeric status, a message and a content part carrying
 * a business id.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class Register implements Serializable {

    /**
     * Fields left unset keep Java defaults, so a missing status reads as 0 and a missing content
     * as null.
     */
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
         * Reads 0 when content exists but no id was set.
         */
        private int business_id;

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }
    }
}
