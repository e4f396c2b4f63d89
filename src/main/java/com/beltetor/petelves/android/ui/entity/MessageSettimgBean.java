/*
 * Holds one answer about text message settings in three nested levels. The top object carries
 * status and msg, content wraps one MsgSettingInfoBean, and that bean holds five int values. Every
 * class here implements Serializable and the inner ones are static nested classes, so the whole
 * tree can be written with Java serialization and each level can be built without an outer
 * instance. Nothing here computes anything. A caller reads through
 * getContent().getMsg_setting_info() and must check both links for null, because reference fields
 * stay null until set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class MessageSettimgBean implements Serializable {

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
         * This is the only field of content, so when it was never set getMsg_setting_info returns
         * null and there is no other value to fall back on.
         */
        private MsgSettingInfoBean msg_setting_info;

        public MsgSettingInfoBean getMsg_setting_info() {
            return msg_setting_info;
        }

        public void setMsg_setting_info(MsgSettingInfoBean msg_setting_info) {
            this.msg_setting_info = msg_setting_info;
        }

        /**
         * Each flag is 1 when that text message is sent.
         */
        public static class MsgSettingInfoBean implements Serializable {

            /**
             * state sits beside the four named message flags; like them it is a plain int that
             * reads 0 until set, and no range is enforced, so a value such as 2 is stored as
             * given.
             */
            private int state;
            private int charge_thanks;
            private int consumer_remind;
            private int subscribe_remind;
            private int card_expire_remind;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getCharge_thanks() {
                return charge_thanks;
            }

            public void setCharge_thanks(int charge_thanks) {
                this.charge_thanks = charge_thanks;
            }

            public int getConsumer_remind() {
                return consumer_remind;
            }

            public void setConsumer_remind(int consumer_remind) {
                this.consumer_remind = consumer_remind;
            }

            public int getSubscribe_remind() {
                return subscribe_remind;
            }

            public void setSubscribe_remind(int subscribe_remind) {
                this.subscribe_remind = subscribe_remind;
            }

            public int getCard_expire_remind() {
                return card_expire_remind;
            }

            public void setCard_expire_remind(int card_expire_remind) {
                this.card_expire_remind = card_expire_remind;
            }
        }
    }
}
