package com.beltetor.petelves.android.ui.entity;

/**
 * Answer that carries only status and msg (any content the server sends is ignored).
 */
public class Null {

    /**
     * Not Serializable, unlike most answers here, so it cannot be passed where a Serializable is
     * required.
     */
    private int status;
    private String msg;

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
}
