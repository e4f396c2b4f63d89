/*
 * Pairs status and msg with one ContentBean whose three fields are filled by whichever call
 * produced the answer, and the others stay at their defaults. Neither class implements
 * Serializable, so unlike the other answer types here it cannot be written with Java
 * serialization.
 */
package com.beltetor.petelves.android.ui.entity;

/**
 * Answer with status, msg and a small content: the new order id, a supplier number or the
 * new-message flag, whichever the call returns.
 */
public class NullData {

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

    public static class ContentBean {

        /**
         * When a call returns no order id this stays 0, so a caller must know which call it made
         * before trusting the value.
         */
        private int order_id;
        private String supply_num;//供应商编号
        /**
         * Reads 0 until set, so a ContentBean where it was never set looks the same as one with no
         * new message.
         */
        private int message_status;//1 = 有新消息

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getSupply_num() {
            return supply_num;
        }

        public void setSupply_num(String supply_num) {
            this.supply_num = supply_num;
        }

        public int getMessage_status() {
            return message_status;
        }

        public void setMessage_status(int message_status) {
            this.message_status = message_status;
        }
    }
}
