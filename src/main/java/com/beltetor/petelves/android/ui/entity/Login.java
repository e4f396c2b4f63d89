/*
 * Maps the login reply: an envelope of status, msg and content, where content holds the session
 * token and the shop and employee details. Neither class implements Serializable, unlike the other
 * reply classes in this package, so a Login cannot be passed where Java serialization is required.
 * Every field is a plain value with an unchecked getter and setter, so a field that is never set
 * keeps its Java default of null or 0.
 */
package com.beltetor.petelves.android.ui.entity;

/**
 * 登录（mobile_terminal/app_login/）的返回：content 是登录的店铺与账号信息，BaseActivity.goToLogin
 * 把它存进 PreferencesUtils。
 */
public class Login {

    /**
     * Result code of the reply. This class gives no meaning to any value, so callers decide which
     * code means success.
     */
    private int status;
    private String msg;
    /**
     * Null until setContent runs, so a reply without content leaves getContent returning null.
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

    public static class ContentBean {

        private String token;//登录凭证，之后每个请求的 identity 头
        /**
         * business_id is the numeric key and business_no is a separate string code. Neither is
         * derived from the other here.
         */
        private int business_id;//店铺 id
        private String business_no;//店铺编号（侧边栏“店铺ID”）
        private String business_name;//店铺名称
        private String employee_name;//登录人（店员）姓名
        private String phone;//登录手机号
        private String images;//店铺头像地址
        private String linkman;//联系人
        private String linkphone;//联系人手机号
        private String region;//地区，例如 “广东省 深圳市 南山区”
        private String address;//详细地址
        /**
         * qr_code and qr_code_applets are independent strings, so one may be set while the other
         * is still null.
         */
        private String qr_code;//收款二维码
        private String qr_code_applets;//小程序二维码
        /**
         * An int, so it reads 0 when never set, the same value a real id of 0 would give.
         */
        private int msg_id;//短信账户 id

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public String getBusiness_no() {
            return business_no;
        }

        public void setBusiness_no(String business_no) {
            this.business_no = business_no;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public String getEmployee_name() {
            return employee_name;
        }

        public void setEmployee_name(String employee_name) {
            this.employee_name = employee_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public void setLinkphone(String linkphone) {
            this.linkphone = linkphone;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getQr_code_applets() {
            return qr_code_applets;
        }

        public void setQr_code_applets(String qr_code_applets) {
            this.qr_code_applets = qr_code_applets;
        }

        public int getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(int msg_id) {
            this.msg_id = msg_id;
        }
    }
}
