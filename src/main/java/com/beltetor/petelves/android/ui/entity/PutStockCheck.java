package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the fill-up request: the table and the ids of the chosen stock lines.
 */
public class PutStockCheck implements Serializable {

    /**
     * An unset table_id stays 0, since an int has no null.
     */
    private int table_id;
    /**
     * Integer, not int, because a List can only hold boxed values.
     */
    private List<Integer> id_list;

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public List<Integer> getId_list() {
        return id_list;
    }

    public void setId_list(List<Integer> id_list) {
        this.id_list = id_list;
    }
}
