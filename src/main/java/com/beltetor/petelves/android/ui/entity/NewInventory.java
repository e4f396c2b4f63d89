/*
 * Holds one answer whose content carries a single table_info item made of an int id and a String
 * name, wrapped under status and msg. All three levels implement Serializable, so the object can
 * be passed whole with Java serialization.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class NewInventory implements Serializable {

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

        private TableInfoBean table_info;

        public TableInfoBean getTable_info() {
            return table_info;
        }

        public void setTable_info(TableInfoBean table_info) {
            this.table_info = table_info;
        }

        public static class TableInfoBean implements Serializable {

            /**
             * Until set, id reads 0 and name reads null, so an id of 0 cannot be told apart from
             * one that was never set.
             */
            private int id;
            private String name;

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
        }
    }
}
