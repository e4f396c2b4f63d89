/*
 * Maps the SMS send history. Its content carries a record count and a list of sent messages, each
 * with the recipient's name and phone, the text, the billed count, the time and the send state.
 * All classes are Serializable, so Java serialization can write the reply together with its list.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MessageRecordBean implements Serializable {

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
         * Held apart from the list, and nothing here ties count to the list's size.
         */
        private int count;
        private List<SmsSendRecordInfoBean> sms_send_record_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<SmsSendRecordInfoBean> getSms_send_record_info() {
            return sms_send_record_info;
        }

        public void setSms_send_record_info(List<SmsSendRecordInfoBean> sms_send_record_info) {
            this.sms_send_record_info = sms_send_record_info;
        }

        public static class SmsSendRecordInfoBean implements Serializable {

            private int id;
            private String name;
            private String phone;
            /**
             * The message text as a String, distinct from the reply-level content object.
             */
            private String content;
            /**
             * One record can bill more than one unit, so units billed are found by summing num
             * over the list, not by counting rows. For example, rows with num 1 and 2 bill 3.
             */
            private int num;//计费条数
            /**
             * Creation time as text. It is not parsed here.
             */
            private String create_time;
            /**
             * Only 1 is described. Other values are kept as given, and a new object starts at 0,
             * not 1.
             */
            private int status;//1 发送成功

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
