/*
 * Lists the count cards that can be taken out, each with an id, a name, a number of uses and a
 * price. content holds only cards_info, and each accessor stores or returns the reference
 * unchanged.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class CardsInfo implements Serializable {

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
         * Null until set, and an empty list means no cards rather than missing data.
         */
        private List<CardsInfoBean> cards_info;

        public List<CardsInfoBean> getCards_info() {
            return cards_info;
        }

        public void setCards_info(List<CardsInfoBean> cards_info) {
            this.cards_info = cards_info;
        }

        /**
         * 可办理的次卡
         */
        public static class CardsInfoBean implements Serializable {

            private int expense_card_id;
            private String name;
            /**
             * Reads 0 when never set.
             */
            private int count;
            /**
             * A double here, whereas the card bag and card detail beans hold price as String, so
             * moving a price between them needs formatting or parsing. As with any double, sums
             * can show rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;

            public int getExpense_card_id() {
                return expense_card_id;
            }

            public void setExpense_card_id(int expense_card_id) {
                this.expense_card_id = expense_card_id;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
