/*
 * Carries two lists of integer ids, one for categories and one for goods, as a plain serializable
 * holder with no logic; either list stays null until its setter is called.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class PostCategory implements Serializable {

    private List<Integer> category_id_list;
    private List<Integer> goods_id_list;

    public List<Integer> getCategory_id_list() {
        return category_id_list;
    }

    public void setCategory_id_list(List<Integer> category_id_list) {
        this.category_id_list = category_id_list;
    }

    public List<Integer> getGoods_id_list() {
        return goods_id_list;
    }

    public void setGoods_id_list(List<Integer> goods_id_list) {
        this.goods_id_list = goods_id_list;
    }
}
