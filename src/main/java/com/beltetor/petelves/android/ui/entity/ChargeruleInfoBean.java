/*
 * Holds a page of top-up rules: content gives a total count and a rule_info list, and each rule
 * names the levels it applies to through LevelBean entries. count is its own field, not derived
 * from rule_info, so the two can differ. Each nested class is static and Serializable, and the
 * accessors hold no logic.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

public class ChargeruleInfoBean implements Serializable {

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
         * Read as given; it is not kept in step with rule_info.size().
         */
        private int count;//总条数
        /**
         * Null until set, which is distinct from an empty list.
         */
        private List<RuleInfoBean> rule_info;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<RuleInfoBean> getRule_info() {
            return rule_info;
        }

        public void setRule_info(List<RuleInfoBean> rule_info) {
            this.rule_info = rule_info;
        }

        /**
         * 充值规则
         */
        public static class RuleInfoBean implements Serializable {

            private int id;
            /**
             * Both amounts are doubles, so a sum such as charge_money plus give_money carries
             * floating-point rounding.
             */
            private double charge_money;//充值金额
            private double give_money;//赠送金额
            private String end_time;
            /**
             * A per-rule field that shares its name with the outer response status.
             * RuleInfoBean.getStatus reads only this one.
             */
            private int status;//1开启 0停用
            /**
             * Independent of status, so nothing here stops a rule from being marked both enabled
             * and overdue.
             */
            private boolean is_overdue;
            /**
             * Levels the rule applies to. Null until set, and an empty list is a separate case.
             */
            private List<LevelBean> level;
            /**
             * Starts false and is serialized with the rule, since it is not transient.
             */
            private boolean is_click;//本地选中标记

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public double getCharge_money() {
                return charge_money;
            }

            public void setCharge_money(double charge_money) {
                this.charge_money = charge_money;
            }

            public double getGive_money() {
                return give_money;
            }

            public void setGive_money(double give_money) {
                this.give_money = give_money;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isIs_overdue() {
                return is_overdue;
            }

            public void setIs_overdue(boolean is_overdue) {
                this.is_overdue = is_overdue;
            }

            public List<LevelBean> getLevel() {
                return level;
            }

            public void setLevel(List<LevelBean> level) {
                this.level = level;
            }

            public boolean isIs_click() {
                return is_click;
            }

            public void setIs_click(boolean is_click) {
                this.is_click = is_click;
            }

            /**
             * Only the id and name of a level. It is a different type from CardBagInfo's
             * LevelInfoBean, so converting between them means copying both fields.
             */
            public static class LevelBean implements Serializable {

                private int id;
                private String name;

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
            }
        }
    }
}
