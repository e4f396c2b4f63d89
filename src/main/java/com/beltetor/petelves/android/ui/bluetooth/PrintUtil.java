/*
 * Builds ESC/POS byte streams for a Bluetooth receipt printer and sends them over a socket that is
 * already connected. Each public entry point starts a worker thread, assembles the whole receipt
 * in an in-memory Receipt buffer, writes it to the socket in one go and then posts a toast back to
 * the UI thread through the activity. Text is GBK-encoded and laid out by encoded width, so
 * Chinese characters take two columns. Images are downloaded synchronously on the worker thread,
 * and a failed download leaves the image out without failing the receipt.
 */
package com.beltetor.petelves.android.ui.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.activity.PaymentSuccessAct;
import com.beltetor.petelves.android.ui.entity.VoucherInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 蓝牙小票打印（ESC/POS，58mm 纸宽 32 个半角字符 / 384 点，文字用 GBK 编码）。
 * 小票设置来自 SmallTicketSettingAct 存下的偏好："salesclerk" 营业员，"customer" 会员信息，
 * "qrcode" 店铺二维码，"merchantautonomy" 商户自主信息（"merchanttitle"、"merchantcontent"），
 * "qr_code_applefts" 小程序码。
 * 打印在子线程进行，打完在主线程提示；socket 由 BaseActivity 管理，这里不关闭。
 */
public class PrintUtil {

    private static final String TAG = "PrintUtil";

    /**
     * 一行的半角字符数
     */
    private static final int LINE_WIDTH = 32;
    /**
     * 一行的点数
     */
    private static final int LINE_DOTS = 384;
    /**
     * 二维码图片打印的边长（点）
     */
    private static final int QR_SIZE = 240;

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    /**
     * Printer styles persist between lines, so each style turned on (centre, double size, bold) is
     * turned off again after the lines it applies to. Each job starts with INIT to reset whatever
     * a previous job left set.
     */
    private static final byte[] INIT = {ESC, 0x40};
    private static final byte[] ALIGN_LEFT = {ESC, 0x61, 0};
    private static final byte[] ALIGN_CENTER = {ESC, 0x61, 1};
    private static final byte[] BOLD_ON = {ESC, 0x45, 1};
    private static final byte[] BOLD_OFF = {ESC, 0x45, 0};
    private static final byte[] SIZE_NORMAL = {GS, 0x21, 0x00};
    private static final byte[] SIZE_DOUBLE = {GS, 0x21, 0x11};
    /**
     * 走纸后切纸（半切）
     */
    private static final byte[] CUT = {GS, 0x56, 0x42, 0x00};

    /**
     * 打印测试页（蓝牙配对里的打印测试），bitmap 印在中间
     */
    public static void printTest(final Activity activity, final BluetoothSocket socket, final Bitmap bitmap) {
        // Work runs off the UI thread because socket writes block; only the toast goes back to the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    Receipt receipt = new Receipt();
                    receipt.write(INIT);
                    receipt.write(ALIGN_CENTER);
                    receipt.write(SIZE_DOUBLE);
                    receipt.write(BOLD_ON);
                    receipt.line("打印测试");
                    receipt.write(BOLD_OFF);
                    receipt.write(SIZE_NORMAL);
                    receipt.line(StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME()));
                    receipt.write(ALIGN_LEFT);
                    receipt.divider();
                    receipt.line("打印机连接成功，可以打印小票");
                    receipt.line("时间：" + now());
                    receipt.divider();
                    // A null bitmap just omits the image. A bitmap wider than 384 dots is scaled
                    // down to the paper width, and a narrower one keeps its width.
                    if (bitmap != null) {
                        receipt.write(ALIGN_CENTER);
                        receipt.image(bitmap, Math.min(bitmap.getWidth(), LINE_DOTS));
                        receipt.write(ALIGN_LEFT);
                    }
                    receipt.finish();
                    send(socket, receipt);
                    ok = true;
                } catch (IOException e) {
                    Log.e(TAG, "打印测试页失败", e);
                    ok = false;
                }
                final boolean success = ok;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.INSTANCE.showToast(activity, success ? "打印测试页已发送" : "打印失败，请检查打印机");
                    }
                });
            }
        }).start();
    }

    /**
     * 打印订单小票
     *
     * @param toPaymentSuccess 打完后打开付款成功页（收银付款后打印时）
     */
    public static void printData(final Activity activity, final VoucherInfo voucherInfo, final BluetoothSocket socket,
                                 final boolean toPaymentSuccess) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                // Missing voucher data skips printing but still shows a toast and, when requested,
                // still opens the success page.
                if (voucherInfo == null || voucherInfo.getContent() == null) {
                    message = "没有小票信息";
                } else {
                    try {
                        Receipt receipt = buildVoucher(activity, voucherInfo.getContent());
                        send(socket, receipt);
                        message = "小票打印完成";
                    } catch (IOException e) {
                        Log.e(TAG, "打印小票失败", e);
                        message = "打印失败，请检查打印机";
                    }
                }
                final String toast = message;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.INSTANCE.showToast(activity, toast);
                        if (toPaymentSuccess) {
                            // 付款已经成功，打印失败也进入付款成功页
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("successType", 1);
                            AppManager.getInstance().jumpActivity(activity, PaymentSuccessAct.class, mBundle);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the ticket options once, then writes the receipt top to bottom: header, order details,
     * goods table, totals, and a centred footer with optional merchant text and images. Each
     * switch defaults to false when its preference is absent, so with no ticket settings saved
     * only the core sections print.
     */
    private static Receipt buildVoucher(Activity activity, VoucherInfo.ContentBean content) throws IOException {
        boolean salesclerk = PreferencesUtils.getBooleanValue(activity, "salesclerk", false);
        boolean customer = PreferencesUtils.getBooleanValue(activity, "customer", false);
        boolean qrcode = PreferencesUtils.getBooleanValue(activity, "qrcode", false);
        boolean merchantautonomy = PreferencesUtils.getBooleanValue(activity, "merchantautonomy", false);
        boolean applets = PreferencesUtils.getBooleanValue(activity, "qr_code_applefts", false);
        String merchantTitle = PreferencesUtils.get(activity, "merchanttitle", "");
        String merchantContent = PreferencesUtils.get(activity, "merchantcontent", "");

        Receipt receipt = new Receipt();
        receipt.write(INIT);
        // 标题：商户自主信息里的小票标题，没有时用店铺名
        receipt.write(ALIGN_CENTER);
        receipt.write(SIZE_DOUBLE);
        receipt.write(BOLD_ON);
        String title = merchantautonomy && !StringUtils.isEmpty(merchantTitle)
                ? merchantTitle : StringUtils.isStringNull(PreferencesUtils.getU_BUSINESS_NAME());
        receipt.line(title);
        receipt.write(BOLD_OFF);
        receipt.write(SIZE_NORMAL);
        if (!StringUtils.isEmpty(content.getOrder_type())) {
            receipt.line(content.getOrder_type() + "小票");
        }

        receipt.write(ALIGN_LEFT);
        receipt.line("单号：" + StringUtils.isStringNull(content.getOrder_no()));
        receipt.line("时间：" + StringUtils.isStringNull(content.getCreate_time()));
        if (salesclerk) {
            receipt.line("收银员：" + StringUtils.isStringNull(content.getEmployee_name()));
        }
        // Member lines need both the customer switch and a member name on the order, and the same
        // condition guards the balance line below, so orders without a member print neither.
        if (customer && !StringUtils.isEmpty(content.getMember_name())) {
            receipt.line("会员：" + content.getMember_name());
            receipt.line("会员卡号：" + StringUtils.isStringNull(content.getCard_no()));
        }

        receipt.divider();
        receipt.line("商品名称");
        receipt.line(columns("单价", "数量", "小计"));
        receipt.divider();
        // A null goods list prints an empty table between the dividers.
        if (content.getGoods_info() != null) {
            for (VoucherInfo.ContentBean.GoodsInfoBean goods : content.getGoods_info()) {
                receipt.line(StringUtils.isStringNull(goods.getGoods_name()));
                receipt.line(columns(StringUtils.formatTwoPlaceStr(goods.getPrice()),
                        "x" + StringUtils.formatStr(goods.getNum()),
                        StringUtils.formatTwoPlaceStr(goods.getAmount())));
            }
        }
        receipt.divider();

        receipt.line(twoSides("合计数量：", StringUtils.formatStr(content.getNum())));
        receipt.line(twoSides("合计金额：", StringUtils.formatTwoPlaceStr(content.getAmount())));
        receipt.line(twoSides("优惠金额：", StringUtils.formatTwoPlaceStr(content.getDiscount())));
        receipt.write(BOLD_ON);
        receipt.line(twoSides("实收金额：", StringUtils.formatTwoPlaceStr(content.getReal())));
        receipt.write(BOLD_OFF);
        receipt.line("支付方式：" + StringUtils.isStringNull(content.getPay_type()));
        if (customer && !StringUtils.isEmpty(content.getMember_name())) {
            receipt.line(twoSides("会员余额：", StringUtils.formatTwoPlaceStr(content.getBalance_money())));
        }
        receipt.divider();

        receipt.write(ALIGN_CENTER);
        if (merchantautonomy && !StringUtils.isEmpty(merchantContent)) {
            receipt.line(merchantContent);
        }
        // With both switches on, the shop code prints above the applet code, and both print before
        // the thank-you line.
        if (qrcode) {
            printImage(activity, receipt, PreferencesUtils.getU_QR_CODE_URL());
        }
        if (applets) {
            printImage(activity, receipt, PreferencesUtils.getU_QR_CODE_APPLETS_URL());
        }
        receipt.line("谢谢惠顾，欢迎再次光临");
        receipt.write(ALIGN_LEFT);
        receipt.finish();
        return receipt;
    }

    /**
     * 下载图片（店铺二维码、小程序码）并以位图打印；下载不到就跳过
     */
    private static void printImage(Activity activity, Receipt receipt, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        try {
            // get() blocks the worker thread until Glide delivers the bitmap, which image() then
            // scales to QR_SIZE dots wide. Any exception is logged and the image left out, so the
            // rest of the receipt still prints.
            Bitmap bitmap = Glide.with(activity.getApplicationContext()).asBitmap().load(url)
                    .submit(QR_SIZE, QR_SIZE).get();
            receipt.image(bitmap, QR_SIZE);
        } catch (Exception e) {
            Log.e(TAG, "二维码图片加载失败：" + url, e);
        }
    }

    private static void send(BluetoothSocket socket, Receipt receipt) throws IOException {
        // A null socket becomes an IOException, so both callers fall into their failure toast.
        if (socket == null) {
            throw new IOException("打印机未连接");
        }
        OutputStream out = socket.getOutputStream();
        // The whole job goes out in one write and is flushed; the socket stays open for later
        // jobs.
        out.write(receipt.toByteArray());
        out.flush();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 文字在打印纸上占的半角宽度（GBK 中汉字两个字节，占两格）
     */
    private static int width(String text) {
        try {
            // The GBK byte count is the column count: 合计 is 4 bytes and 4 columns, and each ASCII
            // digit is 1. Without GBK support it falls back to the character count.
            return text.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            return text.length();
        }
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 左边文字靠左，右边文字靠右，占满一行
     */
    private static String twoSides(String left, String right) {
        // The gap is what remains of 32 columns; 合计金额： (10 columns) and 12.50 (5) leave 17 spaces.
        // At least one space is kept, so overlong text makes the line exceed 32 columns.
        int gap = LINE_WIDTH - width(left) - width(right);
        return left + repeat(' ', Math.max(1, gap)) + right;
    }

    /**
     * 三列：单价靠左，数量居中（从第 14 格起），小计靠右
     */
    private static String columns(String price, String num, String amount) {
        // The price is padded to 14 columns before the quantity, then twoSides pushes the subtotal
        // right. For example, 12.50 gets 9 spaces so x2 starts after column 14, and that 16-column
        // left part with 25.00 leaves an 11-space gap.
        String left = price + repeat(' ', Math.max(1, 14 - width(price))) + num;
        return twoSides(left, amount);
    }

    /**
     * 小票内容的字节
     */
    private static class Receipt {

        /**
         * Everything accumulates here so the printer receives a complete job in one write.
         * ByteArrayOutputStream writes never throw, which is why write declares no IOException.
         */
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        void write(byte[] bytes) {
            out.write(bytes, 0, bytes.length);
        }

        void line(String text) throws UnsupportedEncodingException {
            write((text + "\n").getBytes("GBK"));
        }

        void divider() throws UnsupportedEncodingException {
            line(repeat('-', LINE_WIDTH));
        }

        /**
         * 位图按 GS v 0 光栅格式打印：缩放到 targetWidth 点宽，暗的点打黑
         */
        void image(Bitmap source, int targetWidth) {
            Bitmap bitmap = source;
            if (source.getWidth() != targetWidth) {
                int targetHeight = Math.max(1, source.getHeight() * targetWidth / source.getWidth());
                bitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Rows are packed eight dots per byte, rounded up, so a 240-dot row needs 30 bytes and
            // a 385-dot row would need 49.
            int bytesPerRow = (w + 7) / 8;
            byte[] data = new byte[bytesPerRow * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int pixel = bitmap.getPixel(x, y);
                    // Gray is a weighted sum of the channels in percent. RGB (200,100,50) gives
                    // (6000+5900+550)/100 = 124, below 128, so that dot prints black if alpha is
                    // above 127; transparent dots stay blank.
                    int gray = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                    if (Color.alpha(pixel) > 127 && gray < 128) {
                        // Bits fill from the most significant end, so x = 10 sets 0x20 in byte 1
                        // of its row.
                        data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            // The header gives the row width in bytes and the height in dots, each low byte first;
            // 30 bytes by 240 rows gives 30, 0, 240, 0.
            write(new byte[]{GS, 0x76, 0x30, 0x00,
                    (byte) (bytesPerRow & 0xFF), (byte) ((bytesPerRow >> 8) & 0xFF),
                    (byte) (h & 0xFF), (byte) ((h >> 8) & 0xFF)});
            write(data);
            write(new byte[]{'\n'});
        }

        /**
         * 走纸 4 行后切纸
         */
        void finish() {
            write(new byte[]{ESC, 0x64, 4});
            write(CUT);
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
