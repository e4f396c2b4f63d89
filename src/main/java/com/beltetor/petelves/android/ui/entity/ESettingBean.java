/*
 * Carries the store's e-commerce settings response: a status and message, then content holding
 * whether setup is done. Nested under that are the delivery options, the shipping fee and the list
 * of e-commerce categories. Every level implements Serializable so the whole tree can be
 * serialized as one object, and each accessor only stores or returns its field.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ESettingBean implements Serializable {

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

        private boolean is_init;//是否已完成电商设置（设置过配送方式）
        private SettingInfoBean setting_info;

        /**
         * The boolean getter applies the is-prefix pattern to the field name, which yields
         * isIs_init. An unset flag reads as false.
         */
        public boolean isIs_init() {
            return is_init;
        }

        public void setIs_init(boolean is_init) {
            this.is_init = is_init;
        }

        public SettingInfoBean getSetting_info() {
            return setting_info;
        }

        public void setSetting_info(SettingInfoBean setting_info) {
            this.setting_info = setting_info;
        }

        public static class SettingInfoBean implements Serializable {

            /**
             * Both this field and home_delivery are plain ints rather than booleans, and their
             * comments mark 1 as on. Nothing here limits them to 0 or 1, the code gives no other
             * value a meaning, and an unset one reads 0.
             */
            private int collect_goods;//1上门自提
            private int home_delivery;//1送货上门
            /**
             * The fee is kept as text, so any sum needs parsing first. Double.parseDouble throws
             * on null or non-numeric input.
             */
            private String carriage;//运费
            /**
             * Null until setCategorys is called.
             */
            private List<CategorysBean> categorys;

            public int getCollect_goods() {
                return collect_goods;
            }

            public void setCollect_goods(int collect_goods) {
                this.collect_goods = collect_goods;
            }

            public int getHome_delivery() {
                return home_delivery;
            }

            public void setHome_delivery(int home_delivery) {
                this.home_delivery = home_delivery;
            }

            public String getCarriage() {
                return carriage;
            }

            public void setCarriage(String carriage) {
                this.carriage = carriage;
            }

            public List<CategorysBean> getCategorys() {
                return categorys;
            }

            public void setCategorys(List<CategorysBean> categorys) {
                this.categorys = categorys;
            }

            /**
             * 电商栏目
             */
            public static class CategorysBean implements Serializable {

                private String id;
                private String name;
                private String icon;
                /**
                 * Per-category selection flag. It defaults to false and only changes through
                 * setSlect.
                 */
                private boolean slect;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public boolean isSlect() {
                    return slect;
                }

                public void setSlect(boolean slect) {
                    this.slect = slect;
                }
            }
        }
    }
}
