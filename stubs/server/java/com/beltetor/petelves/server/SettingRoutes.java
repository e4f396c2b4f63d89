// Part of the stand-in for the shop's backend, which can't be had here (see ShopServer).
package com.beltetor.petelves.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Settings: picture uploads (UploadImg, served back under media/) and the shop's advice to the platform. */
class SettingRoutes {

    void register(ShopServer s) {
        // 上传图片（multipart 的 images）：内容是各图片的地址（UploadImg），按上传顺序
        s.on("POST", "setting/upload/", req -> {
            if (req.files.isEmpty()) throw new ShopServer.Refused("请选择图片");
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
                urls.add(s.baseUrl() + s.store.putMedia(f.getKey(), f.getValue()));
            }
            return urls;
        });

        // 我要吐槽：商家的意见留给后台
        s.on("POST", "mobile_terminal/business_advice/", req -> {
            String content = req.need("content", "请输入吐槽内容");
            s.store.insert("business_advice", Store.row("shop_id", req.shop(), "account_id", req.account.get("id"),
                    "content", content.trim(), "create_time", Store.now()));
            return new ShopServer.Reply("感谢您的反馈，我们会尽快处理", null);
        });
    }
}
