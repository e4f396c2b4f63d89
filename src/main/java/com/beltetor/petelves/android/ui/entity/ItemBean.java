/*
 * A general list or menu entry with four constructors for different uses: a local image with a
 * title; a title with remarks; or an id, title and remote picture, with an optional selected flag.
 * Fields that the chosen constructor does not set keep the Java defaults, so title-only entries
 * have a null pic and remarks, and img reads 0.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * 列表、菜单、栏目等的一项
 */
public class ItemBean implements Serializable {

    private int id;
    private int img;//图片资源
    private String title;
    private String pic;//图片地址
    private String remarks;
    /**
     * Mutable selection state. Changing it on one item does not touch any other item, so keeping a
     * single selection across a list is left to the caller.
     */
    private boolean slect;

    public ItemBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public ItemBean(String title, String remarks) {
        this.title = title;
        this.remarks = remarks;
    }

    public ItemBean(int id, String title, String pic) {
        this.id = id;
        this.title = title;
        this.pic = pic;
    }

    public ItemBean(int id, String title, String pic, boolean slect) {
        this.id = id;
        this.title = title;
        this.pic = pic;
        this.slect = slect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isSlect() {
        return slect;
    }

    public void setSlect(boolean slect) {
        this.slect = slect;
    }
}
