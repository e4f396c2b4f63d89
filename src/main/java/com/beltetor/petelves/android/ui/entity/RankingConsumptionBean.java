/*
 * Holds a status, message and content response whose content is a list of per-customer consumption
 * records, each with a name, phone, level name and three double amounts. The types only store and
 * return values. Nothing here sorts the list or keeps amount tied to goods_amount and
 * service_amount.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class RankingConsumptionBean implements Serializable {

    private int status;
    private ContentBean content;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set; an empty list and a missing list are different states, so callers
         * iterating it need to check for null first.
         */
        private List<ConsumeInfoBean> consume_info;

        public List<ConsumeInfoBean> getConsume_info() {
            return consume_info;
        }

        public void setConsume_info(List<ConsumeInfoBean> consume_info) {
            this.consume_info = consume_info;
        }

        public static class ConsumeInfoBean implements Serializable {

            /**
             * Amounts are doubles, so sums of them can carry binary rounding error, for example
             * 0.1 + 0.2 gives 0.30000000000000004; format them before display.
             */
            private double amount;
            private double service_amount;
            /**
             * Phone is kept as a String, which preserves leading zeros and symbols that a numeric
             * type would drop.
             */
            private String phone;
            private double goods_amount;
            private String name;
            private String vip_level_name;


            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVip_level_name() {
                return vip_level_name;
            }

            public void setVip_level_name(String vip_level_name) {
                this.vip_level_name = vip_level_name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public double getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(double goods_amount) {
                this.goods_amount = goods_amount;
            }

            public double getService_amount() {
                return service_amount;
            }

            public void setService_amount(double service_amount) {
                this.service_amount = service_amount;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
