/*
 * Holds a coupon's redeem codes wrapped with a status and a message. The content has one usage
 * summary and a list of codes, each with its own status code. Every class is Serializable, so the
 * whole structure can be written out as one object graph.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class CouponCodeBean implements Serializable {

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

        private UseInfoBean use_info;
        /**
         * Null until set; the getter hands back the stored list, not a copy.
         */
        private List<CodesInfoBean> codes_info;

        public UseInfoBean getUse_info() {
            return use_info;
        }

        public void setUse_info(UseInfoBean use_info) {
            this.use_info = use_info;
        }

        public List<CodesInfoBean> getCodes_info() {
            return codes_info;
        }

        public void setCodes_info(List<CodesInfoBean> codes_info) {
            this.codes_info = codes_info;
        }

        /**
         * Four counts as given. Nothing here ties all_count to the other three counts or to
         * codes_info.size(), so a total shown from all_count can disagree with a tally of the
         * codes.
         */
        public static class UseInfoBean implements Serializable {

            private int all_count;
            private int received_count;
            private int used_count;
            private int unreceived_count;

            public int getAll_count() {
                return all_count;
            }

            public void setAll_count(int all_count) {
                this.all_count = all_count;
            }

            public int getReceived_count() {
                return received_count;
            }

            public void setReceived_count(int received_count) {
                this.received_count = received_count;
            }

            public int getUsed_count() {
                return used_count;
            }

            public void setUsed_count(int used_count) {
                this.used_count = used_count;
            }

            public int getUnreceived_count() {
                return unreceived_count;
            }

            public void setUnreceived_count(int unreceived_count) {
                this.unreceived_count = unreceived_count;
            }
        }

        /**
         * 兑换码
         */
        public static class CodesInfoBean implements Serializable {

            /**
             * A string, so codes keep any leading zeros or letters; the field is null when unset.
             */
            private String redeem_code;
            /**
             * Distinct from the envelope's status field of the same name. An unset value reads as
             * 0, which the legend gives as used, so missing data looks like a used code.
             */
            private int status;//0已使用 1未领取 2已领取

            public String getRedeem_code() {
                return redeem_code;
            }

            public void setRedeem_code(String redeem_code) {
                this.redeem_code = redeem_code;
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
