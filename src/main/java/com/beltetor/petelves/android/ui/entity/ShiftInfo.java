/*
 * Wraps a shift list answer: a status, a message and, under content, one entry per shift with its
 * id, name, start time and end time. Entries keep the order they were set in, and nothing checks
 * that ids are unique or that a shift ends after it starts.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ShiftInfo implements Serializable {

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

        private List<ShiftInfoBean> shift_info;

        public List<ShiftInfoBean> getShift_info() {
            return shift_info;
        }

        public void setShift_info(List<ShiftInfoBean> shift_info) {
            this.shift_info = shift_info;
        }

        public static class ShiftInfoBean implements Serializable {

            private int shift_id;
            private String name;
            /**
             * Start and end are text in the form received; comparing them needs parsing first,
             * since string order matches time order only for a fixed-width layout: "9:00" sorts
             * after "18:00" as text, while "09:00" sorts before it.
             */
            private String start_time;
            private String end_time;

            public int getShift_id() {
                return shift_id;
            }

            public void setShift_id(int shift_id) {
                this.shift_id = shift_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
