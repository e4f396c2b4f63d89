package com.beltetor.petelves.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The backend stand-in's paths for this area of the app (see ShopServer). */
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
    }
}
