/*
 * Holds a response made of a status code, a message and content, where content wraps one BatchBean
 * with an id, name, expiration time, method, bind type and the discount, full, reduce and
 * now_reduce_money values. All three levels implement Serializable, which Java serialization needs
 * because writing the outer object also writes the nested ones.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class AddCouponBean implements Serializable {

    /**
     * status stays 0 until setStatus is called, and msg and content stay null until they are set.
     */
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
         * A single batch object, not a list. It stays null until setBatch is called, so a caller
         * reading fields through getBatch() must check for null first.
         */
        private BatchBean batch;

        public BatchBean getBatch() {
            return batch;
        }

        public void setBatch(BatchBean batch) {
            this.batch = batch;
        }

        public static class BatchBean implements Serializable {

            private int id;
            private String name;
            private String expiration_time;
            private String method;
            /**
             * id and bind_type are ints that default to 0, and the other seven fields are Strings
             * that default to null.
             */
            private int bind_type;
            /**
             * The amount fields are Strings, not numbers, so any arithmetic needs parsing first.
             * For example, Double.parseDouble("5.5") gives 5.5, and a non-numeric value throws
             * NumberFormatException.
             */
            private String discount;
            private String full;
            private String reduce;
            private String now_reduce_money;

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

            public String getExpiration_time() {
                return expiration_time;
            }

            public void setExpiration_time(String expiration_time) {
                this.expiration_time = expiration_time;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public int getBind_type() {
                return bind_type;
            }

            public void setBind_type(int bind_type) {
                this.bind_type = bind_type;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String getReduce() {
                return reduce;
            }

            public void setReduce(String reduce) {
                this.reduce = reduce;
            }

            public String getNow_reduce_money() {
                return now_reduce_money;
            }

            public void setNow_reduce_money(String now_reduce_money) {
                this.now_reduce_money = now_reduce_money;
            }
        }
    }
}
