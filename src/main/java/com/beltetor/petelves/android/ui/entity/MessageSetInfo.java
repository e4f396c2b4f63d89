/*
 * Maps the message settings reply. Its content holds five int flags, one per kind of notice,
 * including system, e-commerce, goods and pet birthday messages. The flags are ints rather than
 * booleans, so a caller turns each one on or off by value.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class MessageSetInfo implements Serializable {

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

    /**
     * Each flag is 1 when that kind of message is on.
     */
    public static class ContentBean implements Serializable {

        /**
         * A new ContentBean starts with every flag at 0. The setters accept any int, so values
         * other than 0 and 1 are stored as given.
         */
        private int message_pull;
        private int system_message;
        private int e_commerce;
        private int goods_info;
        /**
         * Each flag has its own getter and setter, so changing one leaves the others as they are.
         */
        private int pet_birthday;

        public int getMessage_pull() {
            return message_pull;
        }

        public void setMessage_pull(int message_pull) {
            this.message_pull = message_pull;
        }

        public int getSystem_message() {
            return system_message;
        }

        public void setSystem_message(int system_message) {
            this.system_message = system_message;
        }

        public int getE_commerce() {
            return e_commerce;
        }

        public void setE_commerce(int e_commerce) {
            this.e_commerce = e_commerce;
        }

        public int getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(int goods_info) {
            this.goods_info = goods_info;
        }

        public int getPet_birthday() {
            return pet_birthday;
        }

        public void setPet_birthday(int pet_birthday) {
            this.pet_birthday = pet_birthday;
        }
    }
}
