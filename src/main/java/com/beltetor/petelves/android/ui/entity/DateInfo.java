/*
 * Holds a list of dates wrapped with a status and a message. Each date has its weekday number and
 * a local selection mark.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class DateInfo implements Serializable {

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

        private List<DateInfoBean> date_info;

        public List<DateInfoBean> getDate_info() {
            return date_info;
        }

        public void setDate_info(List<DateInfoBean> date_info) {
            this.date_info = date_info;
        }

        public static class DateInfoBean implements Serializable {

            /**
             * Kept as text, so sorting or date arithmetic needs parsing first. String order
             * matches date order only while every value keeps this fixed-width pattern.
             */
            private String date;//yyyy-MM-dd
            private int week;//星期几
            /**
             * An int flag rather than a boolean: 0, the default for a new or parsed bean, means
             * unselected. The field is not transient, so a selection made on one copy travels with
             * it when serialized.
             */
            private int isClick;//本地选中标记 1选中

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public int getIsClick() {
                return isClick;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }
        }
    }
}
