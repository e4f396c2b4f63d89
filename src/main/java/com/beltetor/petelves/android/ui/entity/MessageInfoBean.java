/*
 * Maps the SMS account reply. Its content holds the number sent so far, a text describing what is
 * left, the cost per message and a list of buyable packages with their size and price. Every class
 * is Serializable, as Java serialization of the whole reply requires.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MessageInfoBean implements Serializable {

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
         * The sent count is a string, not a number. Integer.parseInt throws NumberFormatException
         * on null or non-digit text, so check it before parsing.
         */
        private String msg_record_count;//已发送条数
        /**
         * Free text for display. No count is parsed out of it here.
         */
        private String msg_info;//剩余短信信息
        /**
         * A double stored as received, independent of the package prices below.
         */
        private double cost;//每条短信的费用
        private List<ChargeRuleInfoBean> charge_rule_info;

        public String getMsg_record_count() {
            return msg_record_count;
        }

        public void setMsg_record_count(String msg_record_count) {
            this.msg_record_count = msg_record_count;
        }

        public String getMsg_info() {
            return msg_info;
        }

        public void setMsg_info(String msg_info) {
            this.msg_info = msg_info;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public List<ChargeRuleInfoBean> getCharge_rule_info() {
            return charge_rule_info;
        }

        public void setCharge_rule_info(List<ChargeRuleInfoBean> charge_rule_info) {
            this.charge_rule_info = charge_rule_info;
        }

        /**
         * One SMS package that can be bought.
         */
        public static class ChargeRuleInfoBean implements Serializable {

            private int id;
            /**
             * num and price come as a pair for each package. The price per message is not worked
             * out here.
             */
            private int num;//短信条数
            private double price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
