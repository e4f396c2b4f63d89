/*
 * Describes staff positions and the permissions each one grants, as a list of ContentBean entries.
 * Each position has a role_id, a name and seven permission groups. The first three groups carry
 * only an authority flag and a tag, and the last four add an items list of finer permissions, each
 * with a title. The four item classes have the same three fields but are distinct types, so one
 * group's items cannot be put in another group's list without copying. The accessors hold no logic
 * and store references unchanged.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 职位及其权限；提交职位时 ContentBean 也作请求体
 */
public class ClerkAuthorityInfo implements Serializable {

    private int status;
    private String msg;
    /**
     * A list of positions, null until set and distinct from an empty list.
     */
    private List<ContentBean> content;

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

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Each group field below stays null when absent, so calling getCash().getAuthority() on a
     * position without cash throws NullPointerException.
     */
    public static class ContentBean implements Serializable {

        /**
         * An int id that reads 0 on a position built locally until it is set.
         */
        private int role_id;
        private String name;
        private CashBean cash;
        private OrderBean order;
        private MsgNotifyBean msg_notify;
        private GoodsAuthorityBean goods_authority;
        private MemberAuthorityBean member_authority;
        private EmployeeAuthorityBean employee_authority;
        private CardPackageAuthorityBean card_package_authority;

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

        public CashBean getCash() {
            return cash;
        }

        public void setCash(CashBean cash) {
            this.cash = cash;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public MsgNotifyBean getMsg_notify() {
            return msg_notify;
        }

        public void setMsg_notify(MsgNotifyBean msg_notify) {
            this.msg_notify = msg_notify;
        }

        public GoodsAuthorityBean getGoods_authority() {
            return goods_authority;
        }

        public void setGoods_authority(GoodsAuthorityBean goods_authority) {
            this.goods_authority = goods_authority;
        }

        public MemberAuthorityBean getMember_authority() {
            return member_authority;
        }

        public void setMember_authority(MemberAuthorityBean member_authority) {
            this.member_authority = member_authority;
        }

        public EmployeeAuthorityBean getEmployee_authority() {
            return employee_authority;
        }

        public void setEmployee_authority(EmployeeAuthorityBean employee_authority) {
            this.employee_authority = employee_authority;
        }

        public CardPackageAuthorityBean getCard_package_authority() {
            return card_package_authority;
        }

        public void setCard_package_authority(CardPackageAuthorityBean card_package_authority) {
            this.card_package_authority = card_package_authority;
        }

        public static class CashBean implements Serializable {

            /**
             * With 1 meaning granted and 0 not, a group object that is created but never set reads
             * 0 and so counts as no permission.
             */
            private int authority;//1有权限 0无
            /**
             * A text label for the group, whose values are not defined here.
             */
            private String tag;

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
        }

        public static class OrderBean implements Serializable {

            /**
             * Same 1 and 0 meaning as CashBean.authority.
             */
            private int authority;
            private String tag;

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
        }

        public static class MsgNotifyBean implements Serializable {

            /**
             * Same 1 and 0 meaning as the other group flags.
             */
            private int authority;
            private String tag;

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
        }

        public static class GoodsAuthorityBean implements Serializable {

            /**
             * The group flag. Each item below has its own flag, and nothing here keeps them
             * consistent, so a group at 0 with an item at 1 can still be stored.
             */
            private int authority;
            private String tag;
            /**
             * Finer permissions of the goods group, null until set.
             */
            private List<ItemsBean> items;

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

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            /**
             * The same fields as ItemsBeanX, ItemsBeanXX and ItemsBeanXXX but a distinct type, so
             * a list of one cannot be assigned to another group.
             */
            public static class ItemsBean implements Serializable {

                /**
                 * Each item flag uses the same 1 and 0 encoding as its group.
                 */
                private int authority;
                private String tag;
                /**
                 * title is the only field the items add over the group beans.
                 */
                private String title;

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
            }
        }

        public static class MemberAuthorityBean implements Serializable {

            /**
             * Member group flag, with 1 or 0 as in the other groups.
             */
            private int authority;
            private String tag;
            /**
             * Finer member permissions, null until set.
             */
            private List<ItemsBeanX> items;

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

            public List<ItemsBeanX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanX> items) {
                this.items = items;
            }

            /**
             * Distinct from ItemsBean even though the fields match one for one.
             */
            public static class ItemsBeanX implements Serializable {

                private int authority;
                private String tag;
                private String title;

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
            }
        }

        public static class EmployeeAuthorityBean implements Serializable {

            /**
             * Employee group flag, separate from its items' flags.
             */
            private int authority;
            private String tag;
            /**
             * Finer employee permissions, null until set.
             */
            private List<ItemsBeanXX> items;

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

            public List<ItemsBeanXX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanXX> items) {
                this.items = items;
            }

            /**
             * Its own type, matching the other item classes field for field.
             */
            public static class ItemsBeanXX implements Serializable {

                private int authority;
                private String tag;
                private String title;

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
            }
        }

        public static class CardPackageAuthorityBean implements Serializable {

            /**
             * Card package group flag, with 1 or 0 as in the other groups.
             */
            private int authority;
            private String tag;
            /**
             * Finer card package permissions, null until set.
             */
            private List<ItemsBeanXXX> items;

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

            public List<ItemsBeanXXX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanXXX> items) {
                this.items = items;
            }

            /**
             * The last of the four identical item shapes, kept as a separate type.
             */
            public static class ItemsBeanXXX implements Serializable {

                /**
                 * An item left unset reads 0, meaning not granted.
                 */
                private int authority;
                private String tag;
                private String title;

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
            }
        }
    }
}
