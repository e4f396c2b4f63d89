/*
 * Wraps one private SharedPreferences file with typed static getters and setters for the logged-in
 * account, permissions, the held order, the selected member and device settings. The Context
 * methods go through the application context, and the no-argument getters read the same file
 * through BaseApplication.getInstance(). Objects are stored as Gson JSON strings and parsed back
 * on read. All writes use apply(), so memory is updated at once and the disk is written later.
 * clearInfo and clearVIPInfo remove only the keys listed in ACCOUNT_KEYS and VIP_KEYS, so a new
 * key survives logout unless it is added to those lists.
 */
package com.beltetor.petelves.android.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.ui.entity.Jurisdiction;
import com.beltetor.petelves.android.ui.entity.OrderStorageCash;
import com.google.gson.Gson;

/**
 * SharedPreferences 存取：登录的账号信息、权限、当前选中的会员、挂单、打印和小票设置等。
 * 不带 Context 的 getU_* 方法使用 BaseApplication.getInstance()。
 */
public class PreferencesUtils {

    /**
     * Every getter and setter shares this file name; renaming it would leave data that is already
     * saved unreadable.
     */
    private static final String FILE_NAME = "petelves_data";

    /**
     * 登录账号的键（clearInfo 清除它们；"phone" 保留，登录页用它回填手机号）
     */
    private static final String[] ACCOUNT_KEYS = {"token", "id", "business_no", "name", "employee_name",
            "images", "linkman", "linkphone", "region", "address", "qr_code", "qr_code_applets", "msg_id",
            "authority_json_data", "order_storage_cash_json_data", "freight", "freight_price", "is_push_mess"};

    /**
     * 当前选中会员的键
     */
    private static final String[] VIP_KEYS = {"vip_name", "vip_id", "vip_server_discount", "vip_goods_discount",
            "vip_price", "vip_num", "vip_phone", "vip_coupon_count"};

    private static SharedPreferences getSp(Context context) {
        // The platform hands back the same SharedPreferences instance for the same name within a
        // process, so calling this repeatedly is cheap.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        // The no-Context getters below read through here, so they see the same file as the Context
        // overloads.
        return getSp(BaseApplication.getInstance());
    }

    /**
     * 保存一个值，按类型存为 String、int、boolean、float 或 long（其他类型存它的 toString，null 删除该键）
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // A null value removes the key, so a later getter returns its default value.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types become their string form. For example, a Double 12.5 is stored as "12.5"
            // and must be read with get().
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory map immediately, so a getter called right afterwards
        // already sees the new value.
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent, and throws if the key holds a value that is not
     * a String.
     */
    public static String get(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return getSp(context).getBoolean(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    /**
     * 退出登录 / 登录失效：清除账号、权限、挂单和选中的会员，保留手机号与本机设置（打印机、小票等）
     */
    public static void clearInfo(Context context) {
        // All removals share one editor, so they take effect together in a single apply.
        SharedPreferences.Editor editor = getSp(context).edit();
        // "phone", "printer" and "privacy_policy" are not in either list, so they survive logout.
        for (String key : ACCOUNT_KEYS) {
            editor.remove(key);
        }
        for (String key : VIP_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * 保存收银时选中的会员
     */
    public static void savaVIPInfo(Context context, String name, String id, String serverDiscount,
                                   String goodsDiscount, String price, String num, String phone,
                                   String couponCount) {
        // Every field is stored as a String, including the discounts and the balance, so readers
        // must parse them. Passing null for an argument clears that key.
        getSp(context).edit()
                .putString("vip_name", name)
                .putString("vip_id", id)
                .putString("vip_server_discount", serverDiscount)
                .putString("vip_goods_discount", goodsDiscount)
                .putString("vip_price", price)
                .putString("vip_num", num)
                .putString("vip_phone", phone)
                .putString("vip_coupon_count", couponCount)
                .apply();
    }

    /**
     * 清除选中的会员（回到散客）
     */
    public static void clearVIPInfo(Context context) {
        // These are the same keys that clearInfo removes for the member, so the account data stays
        // in place.
        SharedPreferences.Editor editor = getSp(context).edit();
        for (String key : VIP_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * 权限以 json 存在 "authority_json_data"
     */
    public static void savaJurisdiction(Context context, Jurisdiction jurisdiction) {
        // If jurisdiction is null, Gson writes the text "null". getU_AUTHORITY_JSON_DATA then
        // parses that back to null and returns an empty object instead.
        put(context, "authority_json_data", new Gson().toJson(jurisdiction));
    }

    /**
     * 挂单（购物车和会员）以 json 存在 "order_storage_cash_json_data"
     */
    public static void savaOrderStorageCash(Context context, OrderStorageCash bean) {
        put(context, "order_storage_cash_json_data", new Gson().toJson(bean));
    }

    /**
     * 存下的权限；没有时返回一个 content 为 null 的空对象，不会返回 null
     */
    public static Jurisdiction getU_AUTHORITY_JSON_DATA() {
        String json = getSp().getString("authority_json_data", "");
        Jurisdiction jurisdiction = null;
        // An empty string is the default for "never saved", so parsing is skipped and jurisdiction
        // stays null.
        if (json.length() > 0) {
            jurisdiction = new Gson().fromJson(json, Jurisdiction.class);
        }
        // Callers can use the result without a null check.
        return jurisdiction == null ? new Jurisdiction() : jurisdiction;
    }

    /**
     * 存下的挂单，没有挂单时为 null
     */
    public static OrderStorageCash getU_ORDERSTORAGECASH_JSON_DATA() {
        String json = getSp().getString("order_storage_cash_json_data", "");
        // Unlike the permission getter, a missing value gives null here, so callers must check
        // before using it. clearInfo also removes this key.
        if (json.length() == 0) {
            return null;
        }
        // A stored string that is not valid JSON makes Gson throw JsonSyntaxException here.
        return new Gson().fromJson(json, OrderStorageCash.class);
    }

    // ===================== 登录账号 =====================

    /**
     * 登录凭证（请求头 identity），未登录时为 ""
     */
    public static String getU_KEY() {
        // clearInfo removes this key, so an empty result means the user logged out or the session
        // was cleared.
        return getSp().getString("token", "");
    }

    /**
     * 店铺 id，未登录时为 0
     */
    public static int getU_Id() {
        // Read with getInt, so "id" must be written through put as an Integer.
        return getSp().getInt("id", 0);
    }

    public static String getU_PHONE() {
        // Not in ACCOUNT_KEYS, so after clearInfo this still returns the last number entered.
        return getSp().getString("phone", "");
    }

    public static String getU_BUSINESS_NAME() {
        return getSp().getString("name", "");
    }

    public static String getU_BUSINESS_NO() {
        return getSp().getString("business_no", "");
    }

    public static String getU_EMPLOYEE_NAME() {
        return getSp().getString("employee_name", "");
    }

    public static String getU_IMAGES() {
        return getSp().getString("images", "");
    }

    public static String getU_LINKMAN() {
        return getSp().getString("linkman", "");
    }

    public static String getU_LINKPHONE() {
        return getSp().getString("linkphone", "");
    }

    public static String getU_REGION() {
        return getSp().getString("region", "");
    }

    public static String getU_ADDRESS() {
        return getSp().getString("address", "");
    }

    /**
     * 新建会员时默认的省市区：店铺所在地区
     */
    public static String getLocation() {
        // Reads the same "region" key as getU_REGION.
        return getSp().getString("region", "");
    }

    public static String getU_QR_CODE_URL() {
        return getSp().getString("qr_code", "");
    }

    public static String getU_QR_CODE_APPLETS_URL() {
        return getSp().getString("qr_code_applets", "");
    }

    public static String getU_MSG_ID() {
        return getSp().getString("msg_id", "");
    }

    /**
     * 是否接收消息推送，默认接收
     */
    public static boolean getU_PUSH_MESS() {
        // Defaults to true, so a missing key counts as enabled, including right after clearInfo
        // removes it.
        return getSp().getBoolean("is_push_mess", true);
    }

    // ===================== 电商运费 =====================

    public static String getFREIGHT() {
        // Stored as a String and removed by clearInfo, along with "freight_price".
        return getSp().getString("freight", "");
    }

    public static String getFREIGHT_PRICE() {
        return getSp().getString("freight_price", "");
    }

    // ===================== 本机设置 =====================

    /**
     * 选中的打印机在已配对设备列表里的位置，未选时为 -1
     */
    public static int getU_PRNTER_ID() {
        // Stored as an int. It is kept across logout because clearInfo does not list it.
        return getSp().getInt("printer", -1);
    }

    /**
     * 是否已同意隐私政策
     */
    public static boolean getPRIVACY_POLICY() {
        // Kept through clearInfo, so the user's choice carries over to later logins.
        return getSp().getBoolean("privacy_policy", false);
    }

    // ===================== 选中的会员 =====================

    public static String getU_VIP_NAME() {
        // These member getters return "" once clearVIPInfo or clearInfo has run, which means no
        // member is selected.
        return getSp().getString("vip_name", "");
    }

    public static String getU_VIP_ID() {
        return getSp().getString("vip_id", "");
    }

    public static String getU_VIP_SERVER_DISCOUNT() {
        return getSp().getString("vip_server_discount", "");
    }

    public static String getU_VIP_GOODA_DISCOUNT() {
        return getSp().getString("vip_goods_discount", "");
    }

    public static String getU_VIP_PRICE() {
        return getSp().getString("vip_price", "");
    }

    public static String getU_VIP_NUM() {
        return getSp().getString("vip_num", "");
    }

    public static String getU_VIP_Phone() {
        return getSp().getString("vip_phone", "");
    }

    public static String getU_VIP_COUPON_COUNT() {
        return getSp().getString("vip_coupon_count", "");
    }
}
