/*
 * Holds one scheduling response: a status code and message beside a content object that ties one
 * shift and one employee to a list of work dates. Values go in only through setters and come out
 * through getters. No method checks or converts anything, so unset int fields read as 0 and unset
 * references read as null.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field makes copies serialized earlier fail to read back.
 */
public class DetailedScheduling implements Serializable {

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

        private int shift_id;
        private String shift_name;
        private int employee_id;
        private String employee_name;
        /**
         * Each date sits in its own WorkDateBean rather than a plain String. The list may be null
         * when it was never set, or empty.
         */
        private List<WorkDateBean> work_date;

        public int getShift_id() {
            return shift_id;
        }

        public void setShift_id(int shift_id) {
            this.shift_id = shift_id;
        }

        public String getShift_name() {
            return shift_name;
        }

        public void setShift_name(String shift_name) {
            this.shift_name = shift_name;
        }

        public int getEmployee_id() {
            return employee_id;
        }

        public void setEmployee_id(int employee_id) {
            this.employee_id = employee_id;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public List<WorkDateBean> getWork_date() {
            return work_date;
        }

        public void setWork_date(List<WorkDateBean> work_date) {
            this.work_date = work_date;
        }

        public static class WorkDateBean implements Serializable {

            private String date;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
