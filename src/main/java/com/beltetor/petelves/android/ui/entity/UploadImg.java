/*
 * Wraps an upload reply that carries status and msg plus a list of strings; the list is null until
 * set, and serializing needs a serializable list.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * content holds the addresses of the uploaded images, in upload order.
 */
public class UploadImg implements Serializable {

    private int status;
    private String msg;
    private List<String> content;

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

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
