/*
 * Holds a status code, a message and a content part with one member record and a list of pet
 * records. The member record keeps contact details, sex, a level as both id and name, an address
 * and a card value. Each pet record keeps a picture, name, sex, birthday, species, category,
 * colour, sterilization flag, reminder flag and remark. All types are plain getter/setter holders
 * with no checks; the nested ones are static, and every class is Serializable.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class PetEditInfo implements Serializable {

    private int status;
    private String msg;
    /**
     * Null until setContent is called, so getContent().getMember_info() needs a null check first.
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

        private MemberInfoBean member_info;
        /**
         * The getter hands back this same list, so editing pets through it edits this object; it
         * is null, not empty, until set.
         */
        private List<PetInfoBean> pet_info;

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        public void setMember_info(MemberInfoBean member_info) {
            this.member_info = member_info;
        }

        public List<PetInfoBean> getPet_info() {
            return pet_info;
        }

        public void setPet_info(List<PetInfoBean> pet_info) {
            this.pet_info = pet_info;
        }

        public static class MemberInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * Text, so leading zeros and a leading plus sign are kept, where an int would turn
             * "0123" into 123.
             */
            private String phone;
            private String wechat;
            private String qq;
            private String remark;
            /**
             * An int with no range check; an unset value reads 0.
             */
            private int sex;
            /**
             * level_id and level_name are set independently, so changing one through its setter
             * leaves the other as it was; keep them in step when editing a member's level.
             */
            private int level_id;
            private String level_name;
            /**
             * One string for the whole address, with no separate region or street fields, so any
             * splitting is left to callers.
             */
            private String address;//省市,详细地址
            private String card;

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

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getLevel_id() {
                return level_id;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }
        }

        public static class PetInfoBean implements Serializable {

            private int id;
            /**
             * Null until set, unlike PetInformation.p_pic, which starts as a string.
             */
            private String pic;
            private String name;
            private int sex;
            /**
             * Raw text with no parsing or format check in this class.
             */
            private String birthday;
            /**
             * Free text; nothing here limits it to the values noted beside it.
             */
            private String species;//cat dog others
            private String category;
            private String color;
            /**
             * An int, while is_remain below is a boolean, so the two flags are read differently:
             * compare this one with a number, and call isIs_remain for the other.
             */
            private int is_sterilization;
            /**
             * Its getter is isIs_remain and it is false until set; if it is copied to
             * PetInformation, whose reminder field is an int, true maps to the 1 noted there.
             */
            private boolean is_remain;//生日提醒
            private String remark;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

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

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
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

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getIs_sterilization() {
                return is_sterilization;
            }

            public void setIs_sterilization(int is_sterilization) {
                this.is_sterilization = is_sterilization;
            }

            public boolean isIs_remain() {
                return is_remain;
            }

            public void setIs_remain(boolean is_remain) {
                this.is_remain = is_remain;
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
