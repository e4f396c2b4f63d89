/*
 * Describes a member's card bag: content holds a list of membership levels and a list of count
 * cards, each with its own bean. CardList flattens both kinds into one shape that carries the
 * union of their fields plus listType, so levels and cards can sit in a single list. A CardList is
 * filled field by field through its setters, and the fields belonging to the other kind stay at 0,
 * false or null. All the classes are static, Serializable and hold no logic.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class CardBagInfo implements Serializable {

    private int status;
    private String msg;
    /**
     * Null until set, so callers check it before reading level_info or card_info.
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

    public static class ContentBean implements Serializable {

        /**
         * The two lists are independent. No link between their order or lengths is kept here, and
         * either one can be null.
         */
        private List<LevelInfoBean> level_info;
        private List<CardInfoBean> card_info;

        public List<LevelInfoBean> getLevel_info() {
            return level_info;
        }

        public void setLevel_info(List<LevelInfoBean> level_info) {
            this.level_info = level_info;
        }

        public List<CardInfoBean> getCard_info() {
            return card_info;
        }

        public void setCard_info(List<CardInfoBean> card_info) {
            this.card_info = card_info;
        }

        /**
         * 会员等级
         */
        public static class LevelInfoBean implements Serializable {

            private int id;
            private String name;
            private int num;//会员人数
            /**
             * The field name already begins with is, which is why its getter reads isIs_default.
             */
            private boolean is_default;
            /**
             * Both discounts are doubles whose scale is not fixed by this class.
             */
            private double service_discount;
            private double goods_discount;
            private String background;
            /**
             * Starts false and is serialized along with the level, since it is not transient.
             */
            private boolean select;//本地选中标记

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isIs_default() {
                return is_default;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }

            public double getService_discount() {
                return service_discount;
            }

            public void setService_discount(double service_discount) {
                this.service_discount = service_discount;
            }

            public double getGoods_discount() {
                return goods_discount;
            }

            public void setGoods_discount(double goods_discount) {
                this.goods_discount = goods_discount;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * 次卡
         */
        public static class CardInfoBean implements Serializable {

            /**
             * Cards are keyed by expense_card_id rather than id. CardList has separate slots for
             * the two, so a level id and a card id never share a field.
             */
            private int expense_card_id;
            private String name;
            private String category_name;
            private int count;
            /**
             * Text, so arithmetic needs parsing first. CardsInfo.CardsInfoBean holds price as a
             * double, so moving a price between them needs conversion.
             */
            private String price;
            private String effective_date;
            private String background;
            /**
             * Read through isIs_overdue and false when never set.
             */
            private boolean is_overdue;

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

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }
        }

        /**
         * 卡包列表的一项：listType 0会员等级 1次卡
         */
        public static class CardList implements Serializable {

            /**
             * Per the class note, 0 marks a level row and 1 a card row. Because an unset int reads
             * 0, a row whose type was never set is treated as a level.
             */
            private int listType;
            /**
             * id through background mirror LevelInfoBean and carry data when listType is 0.
             */
            private int id;
            private String name;
            private int num;
            private boolean is_default;
            private double service_discount;
            private double goods_discount;
            private String background;
            /**
             * expense_card_id through is_overdue mirror CardInfoBean and carry data when listType
             * is 1. name and background are shared by both kinds.
             */
            private int expense_card_id;
            private int count;
            /**
             * Kept as String, like CardInfoBean.price, so copying it over needs no conversion.
             */
            private String price;
            private String category_name;
            private String effective_date;
            /**
             * Defaults to false, so a level row built from a LevelInfoBean never reads as overdue.
             */
            private boolean is_overdue;

            public int getListType() {
                return listType;
            }

            public void setListType(int listType) {
                this.listType = listType;
            }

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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public boolean isIs_default() {
                return is_default;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }

            public double getService_discount() {
                return service_discount;
            }

            public void setService_discount(double service_discount) {
                this.service_discount = service_discount;
            }

            public double getGoods_discount() {
                return goods_discount;
            }

            public void setGoods_discount(double goods_discount) {
                this.goods_discount = goods_discount;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public int getExpense_card_id() {
                return expense_card_id;
            }

            public void setExpense_card_id(int expense_card_id) {
                this.expense_card_id = expense_card_id;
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

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public String getEffective_date() {
                return effective_date;
            }

            public void setEffective_date(String effective_date) {
                this.effective_date = effective_date;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }
        }
    }
}
