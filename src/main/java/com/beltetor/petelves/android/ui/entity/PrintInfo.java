/*
 * Holds a response in the shape status, message and content, where content wraps one nested block
 * of print settings. The nested types are static and each implements Serializable, so the whole
 * tree can be serialized together. No method validates or transforms a value, and every getter
 * returns exactly what the matching setter last stored.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class PrintInfo implements Serializable {

    /**
     * Plain int with no checks; it reads as 0 until set, so callers cannot tell an unset status
     * from a status of 0.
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

    /**
     * Single-field wrapper between the envelope and the print settings; getPrint_info returns null
     * until setPrint_info is called.
     */
    public static class ContentBean implements Serializable {

        private PrintInfoBean print_info;

        public PrintInfoBean getPrint_info() {
            return print_info;
        }

        public void setPrint_info(PrintInfoBean print_info) {
            this.print_info = print_info;
        }

        /**
         * The int fields ending in _print are on/off flags, as the existing comments on three of
         * them state, and the String fields hold the text that goes with them.
         */
        public static class PrintInfoBean implements Serializable {

            private String shop_code;
            /**
             * Flags start at 0 when the object is built with new; values read back by Java
             * deserialization come from the stream instead, since field initialisers of a
             * Serializable class are not rerun then.
             */
            private int salesperson_print = 0;
            private int vipname_print = 0;
            private int code_print = 0;//是否打印会员卡号
            private int businessinfo_print = 0;//是否打印商家信息
            private int shop_code_print = 0;//是否打印商家号
            private String code;
            /**
             * Five numbered end_info text slots kept as separate fields rather than a list, so
             * code reading them must call each getter by number; any slot may be null when unset.
             */
            private String end_info1;
            private String end_info2;
            private String end_info3;
            private String end_info4;
            private String end_info5;
            private String title;
            private String store_info;
            /**
             * Returns the stored int as is; no range is enforced, so values other than 0 and 1
             * pass through unchanged.
             */
            public int getShop_code_print() {
                return shop_code_print;
            }

            public void setShop_code_print(int shop_code_print) {
                this.shop_code_print = shop_code_print;
            }

            public String getShop_code() {
                return shop_code;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public int getSalesperson_print() {
                return salesperson_print;
            }

            public void setSalesperson_print(int salesperson_print) {
                this.salesperson_print = salesperson_print;
            }

            public int getVipname_print() {
                return vipname_print;
            }

            public void setVipname_print(int vipname_print) {
                this.vipname_print = vipname_print;
            }

            public int getCode_print() {
                return code_print;
            }

            public void setCode_print(int code_print) {
                this.code_print = code_print;
            }

            public int getBusinessinfo_print() {
                return businessinfo_print;
            }

            public void setBusinessinfo_print(int businessinfo_print) {
                this.businessinfo_print = businessinfo_print;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStore_info() {
                return store_info;
            }

            public void setStore_info(String store_info) {
                this.store_info = store_info;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getEnd_info1() {
                return end_info1;
            }

            public void setEnd_info1(String end_info1) {
                this.end_info1 = end_info1;
            }

            public String getEnd_info2() {
                return end_info2;
            }

            public void setEnd_info2(String end_info2) {
                this.end_info2 = end_info2;
            }

            public String getEnd_info3() {
                return end_info3;
            }

            public void setEnd_info3(String end_info3) {
                this.end_info3 = end_info3;
            }

            public String getEnd_info4() {
                return end_info4;
            }

            public void setEnd_info4(String end_info4) {
                this.end_info4 = end_info4;
            }

            public String getEnd_info5() {
                return end_info5;
            }

            public void setEnd_info5(String end_info5) {
                this.end_info5 = end_info5;
            }
        }
    }
}
