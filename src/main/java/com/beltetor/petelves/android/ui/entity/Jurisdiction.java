/*
 * Maps the permission tree into typed parts. Cash, order and message notices are flat items.
 * Member, goods, employee and card package are groups that each carry their own authority value
 * plus one AuthorityBean per sub-feature. Reading a sub-feature walks content, then the group,
 * then the item, and each step may be null. An unset int reads 0, which counts as no permission.
 * Unlike the other response classes here these types are not Serializable, so they cannot be
 * passed to putSerializable on a Bundle.
 */
package com.beltetor.petelves.android.ui.entity;

/**
 * 当前账号的权限（mobile_terminal/authority/）。每一项的 authority 为 1 表示有权限，其他值表示没有；
 * 登录后与首页刷新时由 PreferencesUtils.savaJurisdiction 存下，页面用 getU_AUTHORITY_JSON_DATA 读取。
 */
public class Jurisdiction {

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
     * For example, testing stock-in is
     * content.getGoods_authority().getGoods_stock_in().getAuthority() == 1. If content,
     * goods_authority or goods_stock_in is null, that chain throws a NullPointerException, so each
     * level needs a check.
     */
    public static class ContentBean {

        private AuthorityBean cash;//收银
        private AuthorityBean order;//订单
        private AuthorityBean msg_notify;//消息通知
        private MemberAuthorityBean member_authority;//会员
        private GoodsAuthorityBean goods_authority;//商品
        private EmployeeAuthorityBean employee_authority;//店员
        private CardPackageAuthorityBean card_package_authority;//卡包

        public AuthorityBean getCash() {
            return cash;
        }

        public void setCash(AuthorityBean cash) {
            this.cash = cash;
        }

        public AuthorityBean getOrder() {
            return order;
        }

        public void setOrder(AuthorityBean order) {
            this.order = order;
        }

        public AuthorityBean getMsg_notify() {
            return msg_notify;
        }

        public void setMsg_notify(AuthorityBean msg_notify) {
            this.msg_notify = msg_notify;
        }

        public MemberAuthorityBean getMember_authority() {
            return member_authority;
        }

        public void setMember_authority(MemberAuthorityBean member_authority) {
            this.member_authority = member_authority;
        }

        public GoodsAuthorityBean getGoods_authority() {
            return goods_authority;
        }

        public void setGoods_authority(GoodsAuthorityBean goods_authority) {
            this.goods_authority = goods_authority;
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
    }

    /**
     * 单个权限项
     */
    public static class AuthorityBean {

        private int authority;//1 = 有权限

        public int getAuthority() {
            return authority;
        }

        public void setAuthority(int authority) {
            this.authority = authority;
        }
    }

    public static class MemberAuthorityBean {

        /**
         * The group-level flag is stored apart from the four sub-items below it. Nothing here ties
         * the two together, so a check may need to read both.
         */
        private int authority;
        private AuthorityBean member_info;//会员信息(新增、修改)
        private AuthorityBean charge;//充值
        private AuthorityBean update_vip_card;//修改会员卡
        private AuthorityBean vip_balance_flow;//余额流水

        public int getAuthority() {
            return authority;
        }

        public void setAuthority(int authority) {
            this.authority = authority;
        }

        public AuthorityBean getMember_info() {
            return member_info;
        }

        public void setMember_info(AuthorityBean member_info) {
            this.member_info = member_info;
        }

        public AuthorityBean getCharge() {
            return charge;
        }

        public void setCharge(AuthorityBean charge) {
            this.charge = charge;
        }

        public AuthorityBean getUpdate_vip_card() {
            return update_vip_card;
        }

        public void setUpdate_vip_card(AuthorityBean update_vip_card) {
            this.update_vip_card = update_vip_card;
        }

        public AuthorityBean getVip_balance_flow() {
            return vip_balance_flow;
        }

        public void setVip_balance_flow(AuthorityBean vip_balance_flow) {
            this.vip_balance_flow = vip_balance_flow;
        }
    }

    public static class GoodsAuthorityBean {

        /**
         * The group-level flag for goods. The eight sub-items below it each carry their own value
         * and are not derived from this one.
         */
        private int authority;
        private AuthorityBean goods_info;//商品信息(新增、修改、删除)
        private AuthorityBean goods_stock_in;//入库
        private AuthorityBean goods_stock_out;//出库
        private AuthorityBean goods_stock_check;//盘点
        private AuthorityBean goods_stock_record;//出入库记录
        private AuthorityBean batch_stock_in;//批量入库
        private AuthorityBean eshop_shelf_up;//电商上架
        private AuthorityBean supplier_management;//供应商管理

        public int getAuthority() {
            return authority;
        }

        public void setAuthority(int authority) {
            this.authority = authority;
        }

        public AuthorityBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(AuthorityBean goods_info) {
            this.goods_info = goods_info;
        }

        public AuthorityBean getGoods_stock_in() {
            return goods_stock_in;
        }

        public void setGoods_stock_in(AuthorityBean goods_stock_in) {
            this.goods_stock_in = goods_stock_in;
        }

        public AuthorityBean getGoods_stock_out() {
            return goods_stock_out;
        }

        public void setGoods_stock_out(AuthorityBean goods_stock_out) {
            this.goods_stock_out = goods_stock_out;
        }

        public AuthorityBean getGoods_stock_check() {
            return goods_stock_check;
        }

        public void setGoods_stock_check(AuthorityBean goods_stock_check) {
            this.goods_stock_check = goods_stock_check;
        }

        public AuthorityBean getGoods_stock_record() {
            return goods_stock_record;
        }

        public void setGoods_stock_record(AuthorityBean goods_stock_record) {
            this.goods_stock_record = goods_stock_record;
        }

        public AuthorityBean getBatch_stock_in() {
            return batch_stock_in;
        }

        public void setBatch_stock_in(AuthorityBean batch_stock_in) {
            this.batch_stock_in = batch_stock_in;
        }

        public AuthorityBean getEshop_shelf_up() {
            return eshop_shelf_up;
        }

        public void setEshop_shelf_up(AuthorityBean eshop_shelf_up) {
            this.eshop_shelf_up = eshop_shelf_up;
        }

        public AuthorityBean getSupplier_management() {
            return supplier_management;
        }

        public void setSupplier_management(AuthorityBean supplier_management) {
            this.supplier_management = supplier_management;
        }
    }

    public static class EmployeeAuthorityBean {

        /**
         * The group flag for employees, held separately from the three sub-items that follow.
         */
        private int authority;
        private AuthorityBean employee_info;//店员信息
        private AuthorityBean role_set;//职位设置
        private AuthorityBean shift_management;//排班管理

        public int getAuthority() {
            return authority;
        }

        public void setAuthority(int authority) {
            this.authority = authority;
        }

        public AuthorityBean getEmployee_info() {
            return employee_info;
        }

        public void setEmployee_info(AuthorityBean employee_info) {
            this.employee_info = employee_info;
        }

        public AuthorityBean getRole_set() {
            return role_set;
        }

        public void setRole_set(AuthorityBean role_set) {
            this.role_set = role_set;
        }

        public AuthorityBean getShift_management() {
            return shift_management;
        }

        public void setShift_management(AuthorityBean shift_management) {
            this.shift_management = shift_management;
        }
    }

    public static class CardPackageAuthorityBean {

        /**
         * The group flag for the card package, held separately from its two sub-items.
         */
        private int authority;
        private AuthorityBean vip_card_set;//会员卡设置
        private AuthorityBean expense_card_set;//次卡设置

        public int getAuthority() {
            return authority;
        }

        public void setAuthority(int authority) {
            this.authority = authority;
        }

        public AuthorityBean getVip_card_set() {
            return vip_card_set;
        }

        public void setVip_card_set(AuthorityBean vip_card_set) {
            this.vip_card_set = vip_card_set;
        }

        public AuthorityBean getExpense_card_set() {
            return expense_card_set;
        }

        public void setExpense_card_set(AuthorityBean expense_card_set) {
            this.expense_card_set = expense_card_set;
        }
    }
}
