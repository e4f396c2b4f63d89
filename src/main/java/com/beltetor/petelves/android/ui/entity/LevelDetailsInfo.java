/*
 * Models the response for a single member level: content.level_info holds the level's id, name,
 * goods and service discount rates, a default flag, a rank and a background image string.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

public class LevelDetailsInfo implements Serializable {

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

        private LevelInfoBean level_info;

        public LevelInfoBean getLevel_info() {
            return level_info;
        }

        public void setLevel_info(LevelInfoBean level_info) {
            this.level_info = level_info;
        }

        public static class LevelInfoBean implements Serializable {

            private int id;
            private String name;
            /**
             * A price of 200 at a rate of 0.85 comes to 200 × 0.85 = 170. An unset field reads
             * 0.0, so check it before applying it to a price.
             */
            private double goods_discount;//0.85 即 85 折
            private double service_discount;
            /**
             * The getter is named isIs_default because the boolean field itself is called
             * is_default.
             */
            private boolean is_default;
            /**
             * The rank is a string, so sorting by it compares text: "10" sorts before "2" unless
             * the value is parsed first.
             */
            private String rank;
            private String background;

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

            public double getGoods_discount() {
                return goods_discount;
            }

            public void setGoods_discount(double goods_discount) {
                this.goods_discount = goods_discount;
            }

            public double getService_discount() {
                return service_discount;
            }

            public void setService_discount(double service_discount) {
                this.service_discount = service_discount;
            }

            public boolean isIs_default() {
                return is_default;
            }

            public void setIs_default(boolean is_default) {
                this.is_default = is_default;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }
        }
    }
}
