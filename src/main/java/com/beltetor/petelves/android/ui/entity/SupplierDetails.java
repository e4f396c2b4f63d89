/*
 * Carries the full details of one supplier: status and msg report the outcome, and content holds
 * the supplier's name, short name, number, contact fields, address and state. It is a Serializable
 * bean of plain getters and setters with no checks, so each String may be null and the int id
 * reads 0 until set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class SupplierDetails implements Serializable {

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

        private int id;
        private String name;
        private String abbreviation;//简称
        /**
         * Kept as a String, so a number with leading zeros keeps them.
         */
        private String supply_num;//编号
        private String linkman;
        private String phone;
        private String webchat;
        private String website;
        /**
         * Province, city and street share one String; nothing here splits them.
         */
        private String address;//省市,详细地址
        /**
         * A String, not an int, so a check must compare text, for example "1".equals(getState());
         * comparing with == or against an int will not match.
         */
        private String state;//1 启用 2 停用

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

        public String getAbbreviation() {
            return abbreviation;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public String getSupply_num() {
            return supply_num;
        }

        public void setSupply_num(String supply_num) {
            this.supply_num = supply_num;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWebchat() {
            return webchat;
        }

        public void setWebchat(String webchat) {
            this.webchat = webchat;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
