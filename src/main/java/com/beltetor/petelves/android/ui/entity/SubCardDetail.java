/*
 * Holds the reply for one sub card record: status and msg report the outcome, and content wraps a
 * single record_info object with that record's fields. Every class here is a plain Serializable
 * bean with one getter and setter per field and no logic, so whatever fills it decides which
 * fields are set. An int that was never set reads as 0 and a String reads as null.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class SubCardDetail implements Serializable {

    private int status;
    private String msg;
    /**
     * Stays null until setContent is called, so a chained call such as
     * getContent().getRecord_info() needs a null check first.
     */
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

    /**
     * Must stay Serializable because SubCardDetail holds it as a field, and Java serialization of
     * the outer object throws NotSerializableException when a field value is not serializable.
     */
    public static class ContentBean implements Serializable {

        /**
         * A single object rather than a list, unlike the field with the same name in
         * SubCardRecord.ContentBean; it is null here until set.
         */
        private RecordInfoBean record_info;

        public RecordInfoBean getRecord_info() {
            return record_info;
        }

        public void setRecord_info(RecordInfoBean record_info) {
            this.record_info = record_info;
        }

        /**
         * One use or top-up of a sub card.
         */
        public static class RecordInfoBean implements Serializable {

            private int id;
            /**
             * Kept as a raw int, so values other than the two noted ones pass through unchecked,
             * and an unset field reads as 0.
             */
            private int type;//0 充值 1 消费
            private String name;
            private int count;
            /**
             * before_expense and after_expense are stored as given; nothing here computes one from
             * the other or from count.
             */
            private int before_expense;//之前剩余次数
            private int after_expense;//之后剩余次数
            private String order_no;
            private String pay_type;
            private String employee_name;
            private String remark;
            /**
             * Kept as unparsed text, so its format is whatever the setter received.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getBefore_expense() {
                return before_expense;
            }

            public void setBefore_expense(int before_expense) {
                this.before_expense = before_expense;
            }

            public int getAfter_expense() {
                return after_expense;
            }

            public void setAfter_expense(int after_expense) {
                this.after_expense = after_expense;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getEmployee_name() {
                return employee_name;
            }

            public void setEmployee_name(String employee_name) {
                this.employee_name = employee_name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
