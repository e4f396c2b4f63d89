/*
 * Holds a response with a status code, a message and content listing roles, each made of an id and
 * a name. All three levels implement Serializable.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class AuthorityInfo implements Serializable {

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
         * Null until setRole_info is called, and the getter returns this same list, so a caller
         * must check for null before iterating.
         */
        private List<RoleInfoBean> role_info;

        public List<RoleInfoBean> getRole_info() {
            return role_info;
        }

        public void setRole_info(List<RoleInfoBean> role_info) {
            this.role_info = role_info;
        }

        /**
         * 角色（职位）
         */
        public static class RoleInfoBean implements Serializable {

            /**
             * The int id defaults to 0 and the name defaults to null. Duplicate ids in the list
             * are kept as given.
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
