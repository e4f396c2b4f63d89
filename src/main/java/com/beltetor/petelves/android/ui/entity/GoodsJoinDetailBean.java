/*
 * Holds a list of member records under a status and a message. ContentBean carries one List of
 * RecordInfoBean, and each record carries its own List of PetInfoBean. Lists are stored by
 * reference exactly as given, so later changes to a list show through the getter, and a list that
 * was never set reads as null rather than empty. For the whole graph to serialize, the List
 * instances set here must themselves be serializable, as ArrayList is, because the List interface
 * does not guarantee it.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsJoinDetailBean implements Serializable {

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
         * This is null unless set, so callers iterating it need a null check first; an empty list
         * means zero records.
         */
        private List<RecordInfoBean> record_info;

        public List<RecordInfoBean> getRecord_info() {
            return record_info;
        }

        public void setRecord_info(List<RecordInfoBean> record_info) {
            this.record_info = record_info;
        }

        /**
         * 参与的会员
         */
        public static class RecordInfoBean implements Serializable {

            private String name;
            private String phone;
            private String level_name;
            /**
             * balance_money is text here, so totals need a parse first, and a null value makes
             * Double.parseDouble throw.
             */
            private String balance_money;
            private String consumption_time;//最近消费
            /**
             * Each member record may list any number of pets, including none, and the list itself
             * may be null.
             */
            private List<PetInfoBean> pet_info;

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

            public String getBalance_money() {
                return balance_money;
            }

            public void setBalance_money(String balance_money) {
                this.balance_money = balance_money;
            }

            public String getConsumption_time() {
                return consumption_time;
            }

            public void setConsumption_time(String consumption_time) {
                this.consumption_time = consumption_time;
            }

            public List<PetInfoBean> getPet_info() {
                return pet_info;
            }

            public void setPet_info(List<PetInfoBean> pet_info) {
                this.pet_info = pet_info;
            }

            public static class PetInfoBean implements Serializable {

                private String name;
                /**
                 * Because this is a plain int, codes beyond the ones noted are stored unchanged.
                 */
                private int sex;//0 DD 1 MM 2未知
                /**
                 * The double underscore is part of this name, and the accessors keep it.
                 */
                private String category__species;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getSex() {
                    return sex;
                }

                public void setSex(int sex) {
                    this.sex = sex;
                }

                public String getCategory__species() {
                    return category__species;
                }

                public void setCategory__species(String category__species) {
                    this.category__species = category__species;
                }
            }
        }
    }
}
