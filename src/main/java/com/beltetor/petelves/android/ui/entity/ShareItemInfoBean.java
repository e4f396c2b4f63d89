/*
 * Wraps the answer to putting e-shop goods on sale: a status, a message and, under content, the
 * list of resulting goods ids. It stores what is set, with no check on the ids.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ShareItemInfoBean implements Serializable {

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
         * The ids of the e-shop goods just put on sale, in the order they were sent.
         */
        private List<Integer> id_info;

        /**
         * Returns null when the list was never set, so an empty result and a missing one must be
         * told apart before iterating.
         */
        public List<Integer> getId_info() {
            return id_info;
        }

        public void setId_info(List<Integer> id_info) {
            this.id_info = id_info;
        }
    }
}
