/*
 * Maps a page of messages. Its content carries a count and a list of messages, each with an id,
 * title, text, creation time and read state. All classes are Serializable, so the reply or a
 * single message can be written with Java serialization.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MessageInfo implements Serializable {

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
         * count is kept apart from message_list, and nothing here makes it equal the list's size.
         */
        private int count;
        private List<MessageListBean> message_list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<MessageListBean> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<MessageListBean> message_list) {
            this.message_list = message_list;
        }

        public static class MessageListBean implements Serializable {

            private int message_id;
            private String title;
            /**
             * This content is the message text as a String. It is not the reply's ContentBean of
             * the same name one level up.
             */
            private String content;
            /**
             * A string, so it is shown or compared as text unless parsed.
             */
            private String create_time;
            /**
             * A new object starts at 0, the unread value, so a message built without setStatus
             * counts as unread.
             */
            private int status;//0 未读 1 已读

            public int getMessage_id() {
                return message_id;
            }

            public void setMessage_id(int message_id) {
                this.message_id = message_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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
