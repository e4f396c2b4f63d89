package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * One way of paying shown on the payment screens; playType is the code sent to the server and
 * img the selector drawable of its button.
 */
public class PaymentMethod implements Serializable {

    private String name;
    private String playType;
    private int img;
    /**
     * Not a constructor argument, so every new method starts unselected until setClick(true).
     */
    private boolean click;

    public PaymentMethod(String name, String playType, int img) {
        this.name = name;
        this.playType = playType;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
