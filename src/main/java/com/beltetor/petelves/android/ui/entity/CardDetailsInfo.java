/*
 * Holds the details of one count card: content wraps a single CardInfoBean rather than a list. The
 * card links to goods and category by id and name, gives the number of services and the validity
 * period as text, and keeps price as a String. There are getters and setters only, so unset ints
 * read 0 and unset strings read null.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class CardDetailsInfo implements Serializable {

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
         * A single object, so a missing card shows up as null rather than as an empty list.
         */
        private CardInfoBean card_info;

        public CardInfoBean getCard_info() {
            return card_info;
        }

        public void setCard_info(CardInfoBean card_info) {
            this.card_info = card_info;
        }

        public static class CardInfoBean implements Serializable {

            /**
             * Keyed by goods_id, while the card bag uses expense_card_id. These are separate
             * fields and nothing here maps one to the other.
             */
            private int goods_id;
            private String name;
            private int category_id;
            private String category_name;
            /**
             * A service count of 0 is the same as a count that was never set.
             */
            private int count;//服务次数
            /**
             * Text, so it has to be parsed before any arithmetic, and parsing fails on null.
             */
            private String price;
            private String effective_date;//有效期
            /**
             * Free text that stays null when not given.
             */
            private String remark;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getEffective_date() {
                return effective_date;
            }

            public void setEffective_date(String effective_date) {
                this.effective_date = effective_date;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
