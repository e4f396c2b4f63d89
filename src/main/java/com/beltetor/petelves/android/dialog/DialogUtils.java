/*
 * Builds the app's dialogs. Most are assembled by the private Holder from the dialog_utils_two_btn
 * layout inside a CustomDialog: it fills in a title, a message and generated inputs, then sizes
 * the window to four fifths of the screen width when shown. bindButtons gathers the trimmed input
 * texts, runs an optional Validator, dismisses the dialog and then hands the list to the listener.
 * Some methods wire their buttons themselves so the dialog can stay open or return other values.
 * showUnder places list dialogs directly under a title bar view and toggles a mask view. mDialog
 * remembers the last cart, card or coupon dialog for isDismiss and isShow.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.ui.entity.CardAndCouponBean;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.ui.entity.DateInfo;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.ui.entity.OrderSceenEntity;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框工具：确认框、输入框、选择框，以及 dialog 包里各个弹框的统一入口。
 * 两个按钮的弹框里左边按钮是确认，右边按钮是取消。
 */
public class DialogUtils {
    /**
     * Created lazily by getInstance without locking. Every method here touches views, which
     * Android requires on the main thread.
     */
    private static DialogUtils instance;
    /**
     * 调用方没有给出隐私政策内容时显示的说明
     */
    private static final String PRIVACY_POLICY = "欢迎使用本应用。为了给您提供收银、会员、商品和订单等服务，"
            + "我们会收集和使用您的账号、店铺、会员和交易信息，并在您同意后使用相机（扫码）、存储（保存图片）"
            + "和蓝牙（打印小票）权限。您的信息只用于本应用的服务，未经您同意不会提供给第三方。"
            + "点击“同意”即表示您已阅读并同意上述内容。";
    /**
     * 最近一次打开的购物车/储值卡/优惠券弹框，isDismiss、isShow 操作的就是它
     */
    private Dialog mDialog;

    /**
     * 两个按钮的回调，左边确认，右边取消；dataList 是弹框里输入或选中的内容
     */
    public interface DialogTwoBtnClickListener {
        /**
         * The list follows the order in which the dialog's inputs were added; it is empty for
         * dialogs that have no inputs.
         */
        void OnLeftBtnClick(List<String> dataList);

        /**
         * In bindButtons this runs after the dialog is dismissed and still receives the current
         * input texts.
         */
        void OnRightBtnClick(List<String> dataList);
    }

    /**
     * 同上，另外把弹框本身交给调用方，由调用方决定何时关闭
     */
    public interface DialogTwoBtnClickListenerDialog {
        /**
         * showLogisticsInformationDialog never dismisses its dialog, so implementations must close
         * it themselves.
         */
        void OnLeftBtnClick(List<String> dataList, CustomDialog dialog);

        void OnRightBtnClick(List<String> dataList, CustomDialog dialog);
    }

    /**
     * 选中某一项时回调该项的文字
     */
    public interface DialogBtnClickListener {
        void OnBtnClick(String str);
    }

    /**
     * Every caller shares this one instance, so mDialog is shared across all screens.
     */
    public static DialogUtils getInstance() {
        if (instance == null) {
            instance = new DialogUtils();
        }
        return instance;
    }

    /**
     * 关闭最近一次打开的购物车/储值卡/优惠券弹框
     */
    public void isDismiss() {
        // Checks isShowing, so the call does nothing if no dialog was opened or it is already
        // closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 重新显示最近一次打开的购物车/储值卡/优惠券弹框
     */
    public void isShow() {
        // Showing the same instance again keeps the views, and so any selections made in them.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /* ---------------- 两个按钮的提示框 ---------------- */

    /**
     * 确认提示框：左“确定”，右“取消”；返回弹框本身，调用方可以自己关闭
     */
    public CustomDialog showToastDialog(Context context, String content, final DialogTwoBtnClickListener listener) {
        // The returned dialog lets the caller close it without waiting for a button press.
        return toastDialog(context, "确定", "取消", content, listener);
    }

    /**
     * 按钮文字自定的提示框
     */
    public void showToastDialogText(Context context, String leftText, String rightText, String content,
                                    final DialogTwoBtnClickListener listener) {
        // Same as showToastDialog, except the dialog is not returned.
        toastDialog(context, leftText, rightText, content, listener);
    }

    private CustomDialog toastDialog(Context context, String leftText, String rightText, String content,
                                     final DialogTwoBtnClickListener listener) {
        // No title is set, so the title view keeps the visibility defined in the layout.
        final Holder h = new Holder(context);
        h.setMessage(content);
        h.left.setText(leftText);
        h.right.setText(rightText);
        // There is no validator and no input, so the left button always dismisses and reports an
        // empty list.
        h.bindButtons(listener, null);
        h.show();
        return h.dialog;
    }

    /**
     * 隐私政策：同意 / 拒绝，必须选一个
     */
    public void showPrivacyPolicyDialog(Context context, String content, final DialogTwoBtnClickListener listener) {
        final Holder h = new Holder(context);
        h.setTitle("隐私政策");
        // Uses the built-in text when the caller's content counts as empty under
        // StringUtils.isEmpty.
        h.setMessage(StringUtils.isEmpty(content) ? PRIVACY_POLICY : content);
        // Aligns the long body text to the start instead of using the layout's gravity.
        h.message.setGravity(Gravity.START);
        h.left.setText("同意");
        h.right.setText("拒绝");
        // Not cancelable, so neither the back key nor a touch outside closes it; only the two
        // buttons do, and each one dismisses and reports.
        h.dialog.setCancelable(false);
        h.bindButtons(listener, null);
        h.show();
    }

    /**
     * 注册成功后的提示，两个按钮都进入完善店铺资料
     */
    public void showRegisterDialog(Context context, final DialogTwoBtnClickListener listener) {
        final Holder h = new Holder(context);
        h.setTitle("注册成功");
        h.setMessage("账号注册成功，请继续完善店铺资料");
        h.left.setText("去完善");
        h.right.setText("知道了");
        // Both buttons only dismiss and report back; it is up to the listener to decide where each
        // one leads.
        h.dialog.setCancelable(false);
        h.bindButtons(listener, null);
        h.show();
    }

    /**
     * 只读的金额展示
     */
    public void showPriceDisplayDialog(Context context, String title, String price) {
        final Holder h = new Holder(context);
        h.setTitle(title);
        // The price is shown as given, with no formatting. For example, "12345.6" appears as
        // "¥12345.6".
        h.setMessage("¥" + price);
        h.message.setTextSize(22);
        h.left.setText("知道了");
        // Hiding both the right button and the divider leaves a single button. Since the listener
        // is null, it only dismisses.
        h.right.setVisibility(View.GONE);
        h.line.setVisibility(View.GONE);
        h.bindButtons(null, null);
        h.show();
    }

    /**
     * 新版本提示；强制更新时不能取消，也没有“以后再说”
     */
    public void showUpdateAPKDialog(Context context, String content, final boolean isForced,
                                    final DialogTwoBtnClickListener listener) {
        // Inflated here because the dialog is an UpdateAPKDialog. Holder(View) only looks up the
        // controls, so h.dialog stays null and the buttons are wired below rather than through
        // bindButtons.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_utils_two_btn, null);
        final UpdateAPKDialog dialog = new UpdateAPKDialog(context, view);
        final Holder h = new Holder(view);
        h.setTitle("发现新版本");
        h.setMessage(StringUtils.isStringNull(content));
        h.message.setGravity(Gravity.START);
        h.left.setText("立即更新");
        h.right.setText("以后再说");
        if (isForced) {
            h.right.setVisibility(View.GONE);
            h.line.setVisibility(View.GONE);
        }
        // The dialog can be cancelled with back or an outside touch only when the update is
        // optional.
        dialog.setCancelable(!isForced);
        h.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 强制更新时弹框留着，直到新版本装好
                if (!isForced) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.OnLeftBtnClick(new ArrayList<String>());
                }
            }
        });
        h.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button is GONE for a forced update, so this dismissal only ever
                // applies to optional updates.
                dialog.dismiss();
                if (listener != null) {
                    listener.OnRightBtnClick(new ArrayList<String>());
                }
            }
        });
        dialog.show();
        // Narrows the content to four fifths of the screen width, the same value Holder.show uses
        // for the window.
        dialog.setContentViewWidth(dialogWidth(context));
    }

    /* ---------------- 输入框 ---------------- */

    /**
     * 单行输入框；type 为 "text" 文字、"number" 整数、"money" 金额（两位小数）。
     * 数字类输入必须是数字才会回调，dataList.get(0) 为输入内容
     */
    public void showAllInputEditTextDialog(Context context, String title, final String type, String content,
                                           final DialogTwoBtnClickListener listener) {
        final Holder h = new Holder(context);
        h.setTitle(title);
        // There is only one EditText, so data holds a single entry; the type also chooses the
        // keyboard in addEditText.
        final EditText editText = h.addEditText("", content, type);
        h.bindButtons(listener, new Validator() {
            @Override
            public boolean check(Context c, List<String> data) {
                // "text" skips validation. Any other type needs a parseable number: "" shows
                // "请输入数字" and keeps the dialog open, while "3.5" passes.
                if ("text".equals(type)) {
                    return true;
                }
                return checkNumber(c, data.get(0), false);
            }
        }, editText);
        h.show();
    }

    /**
     * 修改价格；留空表示不改价，否则必须是金额
     */
    public void showEditPriceDialog(Context context, String title, String price, final DialogTwoBtnClickListener listener) {
        final Holder h = new Holder(context);
        h.setTitle(title);
        // The "money" type sets a decimal number keyboard and the two-decimal input handling from
        // EditTextUtils.
        final EditText editText = h.addEditText("请输入金额", price, "money");
        h.bindButtons(listener, new Validator() {
            @Override
            public boolean check(Context c, List<String> data) {
                // An empty entry is allowed, so the listener may receive "" and must treat it as
                // "keep the price".
                return checkNumber(c, data.get(0), true);
            }
        }, editText);
        h.show();
    }

    /**
     * 修改一段文字（名字、毛色、备注等）
     */
    public void showSetName(Context context, String title, String content, final DialogTwoBtnClickListener listener) {
        final Holder h = new Holder(context);
        h.setTitle(title);
        // The hint is built from the title; for example, the title "毛色" gives the hint "请输入毛色".
        EditText editText = h.addEditText("请输入" + StringUtils.isStringNull(title), content, "text");
        // There is no validator, so an empty or whitespace-only entry reaches the listener as "".
        h.bindButtons(listener, null, editText);
        h.show();
    }

    /**
     * 退款金额；留空按可退金额退，填写时不能超过可退金额
     */
    public void showRefundDialog(Context context, final double price, final DialogTwoBtnClickListener listener) {
        final Holder h = new Holder(context);
        h.setTitle("退款");
        h.setMessage("可退金额 ¥" + StringUtils.formatTwoPlaceStr(price));
        EditText editText = h.addEditText("不填则退 ¥" + StringUtils.formatTwoPlaceStr(price), "", "money");
        h.left.setText("确定退款");
        h.bindButtons(listener, new Validator() {
            @Override
            public boolean check(Context c, List<String> data) {
                // With price 50: "" passes, meaning a full refund; "30" passes; "60" shows a toast
                // and keeps the dialog open; "abc" fails in checkNumber.
                if (!checkNumber(c, data.get(0), true)) {
                    return false;
                }
                if (!StringUtils.isEmpty(data.get(0)) && Double.parseDouble(data.get(0)) > price) {
                    CustomToast.INSTANCE.showToast(c, "退款金额不能大于可退金额");
                    return false;
                }
                return true;
            }
        }, editText);
        h.show();
    }

    /**
     * 填写物流信息：dataList 依次为物流公司、物流单号、运费；弹框由调用方关闭
     */
    public void showLogisticsInformationDialog(Context context, String title, final DialogTwoBtnClickListenerDialog listener) {
        final Holder h = new Holder(context);
        h.setTitle(title);
        // The order in which these three are added fixes the data indexes: 0 is the company, 1 the
        // tracking number and 2 the freight.
        final EditText company = h.addEditText("物流公司", "", "text");
        final EditText number = h.addEditText("物流单号", "", "text");
        final EditText carriage = h.addEditText("实际运费", "", "money");
        h.left.setText("确认发货");
        // Wired directly instead of through bindButtons so that neither button dismisses the
        // dialog; the listener receives it and closes it when done.
        h.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> data = textsOf(company, number, carriage);
                // The checks run in order and stop at the first failure. For example, an empty
                // company shows the first toast, even if the freight is also empty.
                if (StringUtils.isEmpty(data.get(0)) || StringUtils.isEmpty(data.get(1))) {
                    CustomToast.INSTANCE.showToast(v.getContext(), "请填写物流公司和物流单号");
                    return;
                }
                if (StringUtils.isEmpty(data.get(2))) {
                    CustomToast.INSTANCE.showToast(v.getContext(), "请填写实际运费");
                    return;
                }
                // An empty value was already rejected above, so this only catches text that cannot
                // be parsed, such as ".".
                if (!checkNumber(v.getContext(), data.get(2), false)) {
                    return;
                }
                listener.OnLeftBtnClick(data, h.dialog);
            }
        });
        h.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling reports whatever has been typed so far and leaves closing the dialog
                // to the listener.
                listener.OnRightBtnClick(textsOf(company, number, carriage), h.dialog);
            }
        });
        h.show();
    }

    /* ---------------- 选择框 ---------------- */

    /**
     * 底部选择列表
     */
    public void showDialog(Activity activity, SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is still alive, because showing on a
        // finishing activity's window can throw BadTokenException.
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 快捷收银选择收款方式，dataList.get(0) 为支付方式编号：1 现金、3 微信、4 支付宝、9 银行卡、8 其它
     */
    public void showCashDialog(Context context, double price, final DialogTwoBtnClickListener listener) {
        // A price of zero or below shows a toast and returns without a dialog or any callback.
        if (price <= 0) {
            CustomToast.INSTANCE.showToast(context, "请输入收款金额");
            return;
        }
        final Holder h = new Holder(context);
        h.setTitle("选择收款方式");
        h.setMessage("应收金额 ¥" + StringUtils.formatTwoPlaceStr(price));
        final String[] names = {"现金", "微信", "支付宝", "银行卡", "其它"};
        // Parallel to names by index; for example, "银行卡" at index 3 sends "9".
        final String[] types = {"1", "3", "4", "9", "8"};
        final RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            // RadioGroup tracks the checked button by id, so each generated button needs a unique
            // one.
            button.setId(View.generateViewId());
            button.setText(names[i]);
            button.setTextColor(0xFF333333);
            button.setTextSize(15);
            // The tag carries the payment code that the confirm button reads back.
            button.setTag(types[i]);
            group.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 44)));
            // Cash is preselected, so the confirm button normally finds a checked button.
            if (i == 0) {
                group.check(button.getId());
            }
        }
        h.content.addView(group);
        h.left.setText("确认收款");
        h.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById
                // returns null, which leads to the toast below.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked == null) {
                    CustomToast.INSTANCE.showToast(v.getContext(), "请选择收款方式");
                    return;
                }
                h.dialog.dismiss();
                List<String> data = new ArrayList<>();
                data.add((String) checked.getTag());
                listener.OnLeftBtnClick(data);
            }
        });
        h.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                h.dialog.dismiss();
                listener.OnRightBtnClick(new ArrayList<String>());
            }
        });
        h.show();
    }

    /**
     * 选择执行人（可多选），dataList 为选中的名字
     */
    public void showExecutiveDialog(Context context, List<String> names, final DialogTwoBtnClickListener listener) {
        final Holder h = new Holder(context);
        h.setTitle("选择执行人");
        ScrollView scrollView = new ScrollView(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        final List<CheckBox> checkBoxes = new ArrayList<>();
        // Each name becomes a checkbox, so duplicate names produce duplicate entries in the
        // result.
        for (String name : names) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(name);
            checkBox.setTextColor(0xFF333333);
            checkBox.setTextSize(15);
            box.addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 44)));
            checkBoxes.add(checkBox);
        }
        scrollView.addView(box);
        // The list is capped at six rows of 44dp. For example, 8 names give a scrolling area six
        // rows high, while 6 or fewer simply wrap their content.
        int maxHeight = DensityUtil.dp2px(context, 44) * 6;
        h.content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                names.size() > 6 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        h.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> data = new ArrayList<>();
                for (CheckBox checkBox : checkBoxes) {
                    if (checkBox.isChecked()) {
                        data.add(checkBox.getText().toString());
                    }
                }
                // At least one person must be checked; otherwise the dialog stays open.
                if (data.size() == 0) {
                    CustomToast.INSTANCE.showToast(v.getContext(), "请选择执行人");
                    return;
                }
                h.dialog.dismiss();
                listener.OnLeftBtnClick(data);
            }
        });
        h.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                h.dialog.dismiss();
                listener.OnRightBtnClick(new ArrayList<String>());
            }
        });
        h.show();
    }

    /**
     * 标题栏下方的日期筛选：全部、日、周、月、季度、年订单
     */
    public void showTopOrderScreenDialog(Activity activity, View topView, int width, View bgView,
                                         DialogBtnClickListener listener) {
        List<String> list = new ArrayList<>();
        // The listener receives the tapped text itself, for example "周订单", so callers compare
        // against these strings.
        list.add("全部");
        list.add("日订单");
        list.add("周订单");
        list.add("月订单");
        list.add("季度订单");
        list.add("年订单");
        showTopListDialog(activity, topView, width, bgView, list, listener);
    }

    /**
     * 标题栏下方的流水类型筛选：全部、充值、消费
     */
    public void showSetStockDialog(Activity activity, View topView, int width, View bgView,
                                   DialogBtnClickListener listener) {
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("充值");
        list.add("消费");
        showTopListDialog(activity, topView, width, bgView, list, listener);
    }

    /**
     * 标题栏下方的子分类选择（ClassificationSelectionDialog），回调选中分类的名字。
     * 当前分类之外另有选中项时取第一个；都没选中时回到第一项（“全部”）
     */
    public void showTopSalesDialog(Activity activity, List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> titles,
                                   View topView, int width, final View bgView, final String current,
                                   final DialogBtnClickListener listener) {
        // An empty category list shows a toast and returns without showing a dialog or calling
        // back.
        if (titles.size() == 0) {
            CustomToast.INSTANCE.showToast(activity, "暂无分类");
            return;
        }
        final List<ItemBean> items = new ArrayList<>();
        for (ChildCategoryInfo.ContentBean.ChildCategoryInfoBean title : titles) {
            ItemBean item = new ItemBean(0, title.getName());
            // Preselects the entry whose name equals current; a null name never matches.
            item.setSlect(title.getName() != null && title.getName().equals(current));
            items.add(item);
        }
        ClassificationSelectionDialog dialog = new ClassificationSelectionDialog(activity, items,
                new ClassificationSelectionDialog.ClassificationSelectionListener() {
                    @Override
                    public void onRightClick(List<ItemBean> list) {
                        // With current "猫粮": if "猫粮" and "狗粮" are selected, the result is "狗粮". If
                        // only "猫粮" is selected, the result is "猫粮". If nothing is selected, it
                        // falls back to the first item's title.
                        String picked = null;
                        boolean keepCurrent = false;
                        for (ItemBean item : list) {
                            if (!item.isSlect()) {
                                continue;
                            }
                            if (item.getTitle() != null && item.getTitle().equals(current)) {
                                keepCurrent = true;
                            } else if (picked == null) {
                                picked = item.getTitle();
                            }
                        }
                        if (picked == null) {
                            picked = keepCurrent ? current : list.get(0).getTitle();
                        }
                        // The chosen name is passed on whether or not it differs from current.
                        listener.OnBtnClick(picked);
                    }
                });
        showUnder(activity, dialog, topView, width, bgView);
    }

    /**
     * 右侧滑出的订单筛选
     */
    public void showRightOrderScreenDialog(Activity activity, List<OrderSceenEntity> list, int width,
                                           OrderSceenDialog.OrderSceenDialogListener listener) {
        OrderSceenDialog dialog = new OrderSceenDialog(activity, list, listener);
        dialog.show();
        // For example, a width of 1080 gives an 864-pixel panel.
        int dialogWidth = width * 4 / 5;
        dialog.setContentViewWidth(dialogWidth);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // END|TOP gravity with MATCH_PARENT height makes the dialog a full-height panel against
        // the right edge.
        wl.gravity = Gravity.END | Gravity.TOP;
        wl.width = dialogWidth;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    /* ---------------- dialog 包里已有的弹框 ---------------- */

    public void showStatisticsTimeChoiceDialog(Activity activity, String data, boolean type,
                                               StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener listener) {
        // These wrappers only construct and show; the dialog classes decide their own layout and
        // callbacks.
        new StatisticsTimeChoiceDialog(activity, data, type, R.style.transparentFrameWindowStyle, listener).show();
    }

    public void showStatAndFinishTimeChoiceDialog(Activity activity, String start, String end,
                                                  StatAndFinishTimeChoiceDialog.StatisticsTimeChoiceListener listener) {
        new StatAndFinishTimeChoiceDialog(activity, start, end, R.style.transparentFrameWindowStyle, listener).show();
    }

    /**
     * 底部的排班日期多选
     */
    public void showTimeChoiceDialog(Activity activity, List<DateInfo.ContentBean.DateInfoBean> list,
                                     TimeChoiceDialog.TimeChoiceDialogListener listener) {
        TimeChoiceDialog dialog = new TimeChoiceDialog(activity, list, listener);
        dialog.show();
        // Spans the full width at the bottom; setWindowWidth also clears the decor padding so the
        // dialog reaches the screen edges.
        setWindowWidth(dialog, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    public void showClassSelectDialog(Activity activity, List<Classification.ContentBean> list,
                                      ClassSelectDialog.ClassSelectDialogListener listener) {
        new ClassSelectDialog(activity, list, R.style.transparentFrameWindowStyle, listener).show();
    }

    /**
     * 分享弹框，form 见 ShareDialog
     */
    public void showShareDialog(Activity activity, int form, ShareDialog.ShareDialogListener listener) {
        new ShareDialog(activity, form, R.style.transparentFrameWindowStyle, listener).show();
    }

    public void showShoppingCarDialog(Activity activity, List<AddGoods> list, AddShoppingCartDialog.SelectDialogListener listener) {
        // Replaces mDialog, so an earlier cart, card or coupon dialog can no longer be reached
        // through isDismiss or isShow.
        mDialog = new AddShoppingCartDialog(activity, list, R.style.transparentFrameWindowStyle, listener);
        mDialog.show();
    }

    public void showCardDialog(Activity activity, List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> list,
                               CardDialog.SelectDialogListener listener) {
        mDialog = new CardDialog(activity, list, R.style.transparentFrameWindowStyle, listener);
        mDialog.show();
    }

    public void showCouponDialog(Activity activity, List<CardAndCouponBean.ContentBean.CouponInfoBean> list,
                                 CouponDialog.SelectDialogListener listener) {
        mDialog = new CouponDialog(activity, list, R.style.transparentFrameWindowStyle, listener);
        mDialog.show();
    }

    /* ---------------- 内部 ---------------- */

    /**
     * 标题栏下方的单选列表
     */
    private void showTopListDialog(Activity activity, View topView, int width, View bgView, List<String> list,
                                   final DialogBtnClickListener listener) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        // The box is already inside the dialog, so the rows added below appear in it.
        final CustomDialog dialog = new CustomDialog(activity, box);
        for (final String text : list) {
            TextView item = new TextView(activity);
            item.setText(text);
            item.setTextColor(0xFF333333);
            item.setTextSize(15);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(DensityUtil.dp2px(activity, 16), 0, DensityUtil.dp2px(activity, 16), 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first also hides bgView through the dismiss listener that
                    // showUnder sets, before the selection is reported.
                    dialog.dismiss();
                    listener.OnBtnClick(text);
                }
            });
            box.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(activity, 44)));
        }
        showUnder(activity, dialog, topView, width, bgView);
    }

    /**
     * 把弹框放在 topView 正下方，显示期间露出遮罩 bgView
     */
    private void showUnder(Activity activity, CustomDialog dialog, View topView, int width, final View bgView) {
        // The mask appears before the dialog. It is hidden on every dismissal, whether by an item
        // tap or a touch outside.
        if (bgView != null) {
            bgView.setVisibility(View.VISIBLE);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (bgView != null) {
                    bgView.setVisibility(View.GONE);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Sizing and placement come after show, in the same order as Holder.show.
        dialog.setContentViewWidth(width);
        int[] location = new int[2];
        topView.getLocationOnScreen(location);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.TOP | Gravity.START;
        wl.x = 0;
        // For example, a topView at screen y 200 with height 100 and a visible frame top of 60
        // gives y 240, measured within the area below the status bar; the max call stops the value
        // from going below 0.
        wl.y = Math.max(location[1] + topView.getHeight() - frame.top, 0);
        wl.width = width;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // No window dim, so bgView is the only thing that darkens the screen.
        wl.dimAmount = 0f;
        window.setAttributes(wl);
    }

    private static int dialogWidth(Context context) {
        // For example, a 1080-pixel-wide screen gives 864.
        return DensityUtil.getWindowWidth(context) * 4 / 5;
    }

    private static void setWindowWidth(Dialog dialog, int width, int gravity) {
        Window window = dialog.getWindow();
        // If the dialog has no window, its size is left unchanged.
        if (window == null) {
            return;
        }
        // Removing the decor padding lets a MATCH_PARENT width actually reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = width;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    private static List<String> textsOf(EditText... editTexts) {
        List<String> data = new ArrayList<>();
        for (EditText editText : editTexts) {
            // Trims each entry; for example, "  abc " becomes "abc", and an entry of only spaces
            // becomes "", which checkNumber treats as empty.
            data.add(editText.getText().toString().trim());
        }
        return data;
    }

    /**
     * 数字输入检查；allowEmpty 为 true 时空内容也算通过
     */
    private static boolean checkNumber(Context context, String text, boolean allowEmpty) {
        // With allowEmpty false, "" shows "请输入数字" and fails; with allowEmpty true, it passes
        // without a toast.
        if (TextUtils.isEmpty(text)) {
            if (!allowEmpty) {
                CustomToast.INSTANCE.showToast(context, "请输入数字");
            }
            return allowEmpty;
        }
        try {
            // The parsed value is thrown away; callers that need the number parse the text again.
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            CustomToast.INSTANCE.showToast(context, "请输入正确的数字");
            return false;
        }
    }

    private interface Validator {
        /**
         * Returning false keeps the dialog open, and implementations show their own toast first.
         */
        boolean check(Context context, List<String> data);
    }

    /**
     * dialog_utils_two_btn 布局里的各个控件
     */
    private static class Holder {
        /**
         * Stays null when the Holder is built through Holder(View).
         */
        CustomDialog dialog;
        TextView title, message, left, right;
        View line;
        LinearLayout content;

        Holder(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_utils_two_btn, null);
            dialog = new CustomDialog(context, view);
            find(view);
        }

        /**
         * 版本更新用 UpdateAPKDialog，只取布局里的控件
         */
        Holder(View view) {
            // dialog stays null here; the caller owns, shows and wires its own dialog.
            find(view);
        }

        private void find(View view) {
            title = (TextView) view.findViewById(R.id.dialog_utils_title);
            message = (TextView) view.findViewById(R.id.dialog_utils_message);
            content = (LinearLayout) view.findViewById(R.id.dialog_utils_content);
            left = (TextView) view.findViewById(R.id.dialog_utils_left_btn);
            right = (TextView) view.findViewById(R.id.dialog_utils_right_btn);
            line = view.findViewById(R.id.dialog_utils_btn_line);
        }

        void setTitle(String text) {
            // An empty text leaves the view as it is, so the layout's own visibility applies.
            if (!StringUtils.isEmpty(text)) {
                title.setText(text);
                title.setVisibility(View.VISIBLE);
            }
        }

        void setMessage(String text) {
            if (!StringUtils.isEmpty(text)) {
                message.setText(text);
                message.setVisibility(View.VISIBLE);
            }
        }

        /**
         * type: "text" 文字、"number" 整数、"money" 两位小数的金额
         */
        EditText addEditText(String hint, String text, String type) {
            Context context = content.getContext();
            EditText editText = new EditText(context);
            editText.setSingleLine(true);
            editText.setTextSize(15);
            editText.setTextColor(0xFF333333);
            editText.setHint(hint);
            // Any type other than "number" or "money" falls back to the plain text keyboard.
            if ("number".equals(type)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("money".equals(type)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                EditTextUtils.afterDotTwo(editText);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            editText.setText(StringUtils.isStringNull(text));
            // Places the cursor after any preset text so the user can keep typing at the end.
            editText.setSelection(editText.getText().length());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dp2px(context, 12);
            // Inputs stack in the order this method is called, and that order fixes the indexes in
            // data.
            content.addView(editText, params);
            return editText;
        }

        /**
         * 左右按钮：先做检查，通过后关闭弹框，再把输入框的内容交给监听
         */
        void bindButtons(final DialogTwoBtnClickListener listener, final Validator validator, final EditText... inputs) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same list goes to the validator and then to the listener, so both see
                    // identical values.
                    List<String> data = textsOf(inputs);
                    if (validator != null && !validator.check(v.getContext(), data)) {
                        return;
                    }
                    // Dismissal happens before the listener runs, so any dialog the listener opens
                    // appears after this one has closed.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.OnLeftBtnClick(data);
                    }
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling skips validation and still reports the current inputs.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.OnRightBtnClick(textsOf(inputs));
                    }
                }
            });
        }

        void show() {
            dialog.show();
            // The window attributes are set after show, using four fifths of the screen width,
            // centred.
            setWindowWidth(dialog, dialogWidth(dialog.getContext()), Gravity.CENTER);
        }
    }
}
