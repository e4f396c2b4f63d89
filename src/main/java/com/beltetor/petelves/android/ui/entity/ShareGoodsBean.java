/*
 * Holds one item for sharing: its id and name, the price and the struck-through price as text, a
 * single share image, the full picture list, a group size and a selection flag. The bean only
 * stores values; nothing here relates img to the pic list or checks the prices.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods, group buying or package meal handed to the share screens.
 */
public class ShareGoodsBean implements Serializable {

    private int id;
    private String name;
    /**
     * Prices are strings, so they are shown as given; any arithmetic needs a parse first, and
     * Double.parseDouble throws on null or non-numeric text.
     */
    private String price;
    private String lineation_price;//划线价
    private String img;//分享图
    private List<String> pic;//全部图片
    private int num;//成团人数
    /**
     * Defaults to false, so a new bean starts unselected.
     */
    private boolean select;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLineation_price() {
        return lineation_price;
    }

    public void setLineation_price(String lineation_price) {
        this.lineation_price = lineation_price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
