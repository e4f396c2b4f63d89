/*
 * Holds one role's permission tree for the screen as nested serializable beans. A role has a flat
 * list of top-level permissions and a list of grouped permissions, and each group carries its own
 * list of tab entries. Every level keeps an authority number, a tag, a type and a boolean select
 * flag, so the tree can be toggled in place and carried along with its selections. Getters return
 * the stored list itself, so callers that add to or edit it change the bean. No class declares a
 * serialVersionUID, so the JVM derives one from the class shape, and changing any field breaks
 * reading older serialized copies.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 职位权限的界面数据，由 ClerkAuthorityInfo 整理而来
 */
public class ClerkInfoData implements Serializable {

    /**
     * 一个职位
     */
    public static class FatContentBean implements Serializable {

        /**
         * role_id and name identify the role. Both lists below stay null until their setters run,
         * so readers must check them before iterating.
         */
        private int role_id;
        private String name;
        private List<GreatAuthorityBean> great_authority;//收银、订单、消息通知
        private List<ChiContentBean> chi_content;//商品、会员、店员、卡包

        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<GreatAuthorityBean> getGreat_authority() {
            return great_authority;
        }

        public void setGreat_authority(List<GreatAuthorityBean> great_authority) {
            this.great_authority = great_authority;
        }

        public List<ChiContentBean> getChi_content() {
            return chi_content;
        }

        public void setChi_content(List<ChiContentBean> chi_content) {
            this.chi_content = chi_content;
        }

        /**
         * A top-level entry with no children, so its great_select flag is the only selection state
         * it holds.
         */
        public static class GreatAuthorityBean implements Serializable {

            private int authority;
            private String tag;
            private String type;
            private boolean great_select;

            public int getAuthority() {
                return authority;
            }

            public void setAuthority(int authority) {
                this.authority = authority;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isGreat_select() {
                return great_select;
            }

            public void setGreat_select(boolean great_select) {
                this.great_select = great_select;
            }
        }

        /**
         * A group entry. chi_select records the group's own selection, while each TabContentBean
         * in tab_content keeps a separate tab_select. Nothing here keeps the two levels
         * consistent, so code that ticks a group must update its tabs itself.
         */
        public static class ChiContentBean implements Serializable {

            private int authority;
            private String tag;
            private String type;
            private boolean chi_select;
            private List<TabContentBean> tab_content;

            public int getAuthority() {
                return authority;
            }

            public void setAuthority(int authority) {
                this.authority = authority;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public boolean isChi_select() {
                return chi_select;
            }

            public void setChi_select(boolean chi_select) {
                this.chi_select = chi_select;
            }

            public List<TabContentBean> getTab_content() {
                return tab_content;
            }

            public void setTab_content(List<TabContentBean> tab_content) {
                this.tab_content = tab_content;
            }

            /**
             * The deepest level, which unlike the two levels above also carries a title string
             * alongside tag and type.
             */
            public static class TabContentBean implements Serializable {

                private int authority;
                private String tag;
                private String title;
                private String type;
                /**
                 * Defaults to false. The field is not marked transient, so a toggled value is
                 * written out with the rest of the entry when the bean is serialized.
                 */
                private boolean tab_select;

                public int getAuthority() {
                    return authority;
                }

                public void setAuthority(int authority) {
                    this.authority = authority;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public boolean isTab_select() {
                    return tab_select;
                }

                public void setTab_select(boolean tab_select) {
                    this.tab_select = tab_select;
                }
            }
        }
    }
}
