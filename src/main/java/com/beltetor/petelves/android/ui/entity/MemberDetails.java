/*
 * Maps the full record of one member. The envelope's content wraps a single member rather than a
 * list. That member carries its own status, card and balance data plus three lists: pets, sub
 * cards held and sub cards on offer. The nested types sit inside the member class, so each is
 * named through it, for example MemberDetails.ContentBean.MemberInfoBean.PetInfoBean. Every class
 * implements Serializable, which Java serialization of the whole reply needs, since it writes
 * every nested object and list.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MemberDetails implements Serializable {

    /**
     * Reply-level status. It is separate from MemberInfoBean.status, which holds the member's own
     * state.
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
         * A single object that stays null until set, so code reading the details must check it
         * before reaching the member's fields.
         */
        private MemberInfoBean member_info;

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public void setMember_info(MemberInfoBean member_info) {
            this.member_info = member_info;
        }

        public static class MemberInfoBean implements Serializable {

            private int id;
            /**
             * Kept as an int, so any value besides 1 and 0 passes through unchanged. A member
             * built without a setter call starts at 0.
             */
            private int status;//1 正常 0 停用
            private String name;
            private String phone;
            private String level_name;
            private String card_no;
            /**
             * Stored as received. This class neither checks nor loads it.
             */
            private String background;
            /**
             * Stored as a double with no rounding, so display code decides how many decimals to
             * show.
             */
            private double balance_money;
            /**
             * Each of the three lists is null until its setter runs, and each can be set
             * independently of the others. A member can therefore have pets but no cards, or the
             * reverse.
             */
            private List<PetInfoBean> pet_info;
            private List<RecordInfoBean> record_info;
            private List<RecommendedCardBean> recommended_card;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getCard_no() {
                return card_no;
            }

            public void setCard_no(String card_no) {
                this.card_no = card_no;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public double getBalance_money() {
                return balance_money;
            }

            public void setBalance_money(double balance_money) {
                this.balance_money = balance_money;
            }

            public List<PetInfoBean> getPet_info() {
                return pet_info;
            }

            public void setPet_info(List<PetInfoBean> pet_info) {
                this.pet_info = pet_info;
            }

            public List<RecordInfoBean> getRecord_info() {
                return record_info;
            }

            public void setRecord_info(List<RecordInfoBean> record_info) {
                this.record_info = record_info;
            }

            public List<RecommendedCardBean> getRecommended_card() {
                return recommended_card;
            }

            public void setRecommended_card(List<RecommendedCardBean> recommended_card) {
                this.recommended_card = recommended_card;
            }

            public static class PetInfoBean implements Serializable {

                private int id;
                private String name;
                /**
                 * Kept as the string from the reply. No loading or checking happens in this class.
                 */
                private String pic;
                private String species;
                private String category;
                /**
                 * An int code. No mapping from values to sexes is kept here.
                 */
                private int sex;
                /**
                 * A string that is not parsed here, so its format is whatever the reply holds.
                 */
                private String birthday;
                /**
                 * May be null when never set. getRemark returns it unchanged.
                 */
                private String remark;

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

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getSpecies() {
                    return species;
                }

                public void setSpecies(String species) {
                    this.species = species;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public int getSex() {
                    return sex;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public String getBirthday() {
                    return birthday;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }

            /**
             * A sub card the member holds.
             */
            public static class RecordInfoBean implements Serializable {

                /**
                 * This id belongs to a held card. It is separate from RecommendedCardBean.id, even
                 * though both classes describe sub cards.
                 */
                private int id;
                private String name;
                private int num;//剩余次数
                /**
                 * Text rather than a date type, so any comparison with the current time needs
                 * parsing first.
                 */
                private String end_time;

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

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }
            }

            /**
             * A sub card the shop offers.
             */
            public static class RecommendedCardBean implements Serializable {

                private int id;
                private String name;
                /**
                 * The card's price as a double. Nothing here checks that it is positive.
                 */
                private double price;
                /**
                 * This num is not tied to RecordInfoBean.num. Each class holds its own count.
                 */
                private int num;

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

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }
            }
        }
    }
}
