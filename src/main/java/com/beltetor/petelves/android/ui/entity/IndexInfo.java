/*
 * Models the home-screen response: a status and message wrap a content object whose index_info
 * carries the store's setup flag, business code, banner list and four summary groups for monthly
 * orders, daily orders, precontracts and stock. Every class here is Serializable, so the whole
 * tree can be put into an Intent or Bundle as one value. The types hold plain private fields with
 * getters and setters and no logic. Nothing is validated, so any nested object or list may be
 * null, and numbers and flags read 0 or false when never set.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class IndexInfo implements Serializable {

    private int status;
    private String msg;
    /**
     * No null check is done anywhere in the tree, so callers must check content before reaching
     * index_info.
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

    /**
     * Only wraps index_info. A null content or a null index_info has to be checked before reading
     * any summary.
     */
    public static class ContentBean implements Serializable {

        private IndexInfoBean index_info;

        public IndexInfoBean getIndex_info() {
            return index_info;
        }

        public void setIndex_info(IndexInfoBean index_info) {
            this.index_info = index_info;
        }

        public static class IndexInfoBean implements Serializable {

            private boolean is_init;//电商是否已设置（设置过配送方式）
            private String business_code;
            /**
             * May be null or empty. Each entry can point to a remote image or to local drawables.
             */
            private List<BannerInfoBean> banner_info;
            private MonthOrderInfoBean month_order_info;
            private DayOrderInfoBean day_order_info;
            private PrecontractInfoBean precontract_info;
            private StockInfoBean stock_info;

            /**
             * The getter is named isIs_init because the field itself is called is_init and the
             * boolean getter adds the "is" prefix.
             */
            public boolean isIs_init() {
                return is_init;
            }

            public void setIs_init(boolean is_init) {
                this.is_init = is_init;
            }

            public String getBusiness_code() {
                return business_code;
            }

            public void setBusiness_code(String business_code) {
                this.business_code = business_code;
            }

            public List<BannerInfoBean> getBanner_info() {
                return banner_info;
            }

            public void setBanner_info(List<BannerInfoBean> banner_info) {
                this.banner_info = banner_info;
            }

            public MonthOrderInfoBean getMonth_order_info() {
                return month_order_info;
            }

            public void setMonth_order_info(MonthOrderInfoBean month_order_info) {
                this.month_order_info = month_order_info;
            }

            public DayOrderInfoBean getDay_order_info() {
                return day_order_info;
            }

            public void setDay_order_info(DayOrderInfoBean day_order_info) {
                this.day_order_info = day_order_info;
            }

            public PrecontractInfoBean getPrecontract_info() {
                return precontract_info;
            }

            public void setPrecontract_info(PrecontractInfoBean precontract_info) {
                this.precontract_info = precontract_info;
            }

            public StockInfoBean getStock_info() {
                return stock_info;
            }

            public void setStock_info(StockInfoBean stock_info) {
                this.stock_info = stock_info;
            }

            /**
             * Mixes a remote image string with the local drawable ids img and imgBG. Unset int
             * fields read 0, which is never a valid resource id, so 0 means no local image of that
             * kind.
             */
            public static class BannerInfoBean implements Serializable {

                private String image;
                private int img;//本地图片
                private int imgBG;//本地模糊背景
                private boolean click;//显示本月（否则今日）
                private boolean skip;//点击图片打开操作手册

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public int getImg() {
                    return img;
                }

                public void setImg(int img) {
                    this.img = img;
                }

                public int getImgBG() {
                    return imgBG;
                }

                public void setImgBG(int imgBG) {
                    this.imgBG = imgBG;
                }

                public boolean isClick() {
                    return click;
                }

                public void setClick(boolean click) {
                    this.click = click;
                }

                public boolean isSkip() {
                    return skip;
                }

                public void setSkip(boolean skip) {
                    this.skip = skip;
                }
            }

            /**
             * Income and refund are decimal amounts held as double, and the order count is a whole
             * number. An unset field reads 0.
             */
            public static class MonthOrderInfoBean implements Serializable {

                private double month_income;
                private int month_order_count;
                private double month_refund_money;

                public double getMonth_income() {
                    return month_income;
                }

                public void setMonth_income(double month_income) {
                    this.month_income = month_income;
                }

                public int getMonth_order_count() {
                    return month_order_count;
                }

                public void setMonth_order_count(int month_order_count) {
                    this.month_order_count = month_order_count;
                }

                public double getMonth_refund_money() {
                    return month_refund_money;
                }

                public void setMonth_refund_money(double month_refund_money) {
                    this.month_refund_money = month_refund_money;
                }
            }

            /**
             * Same shape as MonthOrderInfoBean but for the current day. The two are separate
             * types, so code that formats one does not apply to the other.
             */
            public static class DayOrderInfoBean implements Serializable {

                private double day_income;
                private int day_order_count;
                private double day_refund_money;

                public double getDay_income() {
                    return day_income;
                }

                public void setDay_income(double day_income) {
                    this.day_income = day_income;
                }

                public int getDay_order_count() {
                    return day_order_count;
                }

                public void setDay_order_count(int day_order_count) {
                    this.day_order_count = day_order_count;
                }

                public double getDay_refund_money() {
                    return day_refund_money;
                }

                public void setDay_refund_money(double day_refund_money) {
                    this.day_refund_money = day_refund_money;
                }
            }

            /**
             * Three independent counts. No relation between all_count and the other two is
             * enforced here.
             */
            public static class PrecontractInfoBean implements Serializable {

                private int all_count;
                private int shop_precontracts;
                private int backend_precontracts;

                public int getAll_count() {
                    return all_count;
                }

                public void setAll_count(int all_count) {
                    this.all_count = all_count;
                }

                public int getShop_precontracts() {
                    return shop_precontracts;
                }

                public void setShop_precontracts(int shop_precontracts) {
                    this.shop_precontracts = shop_precontracts;
                }

                public int getBackend_precontracts() {
                    return backend_precontracts;
                }

                public void setBackend_precontracts(int backend_precontracts) {
                    this.backend_precontracts = backend_precontracts;
                }
            }

            /**
             * Stock figures are strings, unlike the numeric order fields, so they can be shown as
             * received. Any arithmetic needs parsing first, and a null or non-numeric value will
             * fail to parse.
             */
            public static class StockInfoBean implements Serializable {

                private String stock_num;
                private String stock_in_num;
                private String stock_out_num;

                public String getStock_num() {
                    return stock_num;
                }

                public void setStock_num(String stock_num) {
                    this.stock_num = stock_num;
                }

                public String getStock_in_num() {
                    return stock_in_num;
                }

                public void setStock_in_num(String stock_in_num) {
                    this.stock_in_num = stock_in_num;
                }

                public String getStock_out_num() {
                    return stock_out_num;
                }

                public void setStock_out_num(String stock_out_num) {
                    this.stock_out_num = stock_out_num;
                }
            }
        }
    }
}
