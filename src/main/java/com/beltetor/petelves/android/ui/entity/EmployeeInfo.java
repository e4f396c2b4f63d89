/*
 * Holds a list response of employees: status and message, then content with a total count and a
 * list of short employee records holding id, name, phone and role. It carries fewer fields per
 * employee than EmployeeDetailsInfo, whose record adds mnemonic, status and remark.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class EmployeeInfo implements Serializable {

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
         * count and the list are set separately, and nothing here reconciles them. The list may
         * hold fewer entries than count, or be null.
         */
        private int count;//总条数
        private List<EmployeeInfoBean> employee_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<EmployeeInfoBean> getEmployee_info() {
            return employee_info;
        }

        public void setEmployee_info(List<EmployeeInfoBean> employee_info) {
            this.employee_info = employee_info;
        }

        /**
         * 店员
         */
        public static class EmployeeInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * Phone is a String, so leading zeros and symbols are kept as given.
             */
            private String phone;
            /**
             * Role is free text; no set of allowed values is enforced here.
             */
            private String role;//职位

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }
        }
    }
}
