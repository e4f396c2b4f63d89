package com.beltetor.petelves.server;

/** The backend stand-in's paths for this area of the app (see ShopServer). */
class CouponRoutes {

    void register(ShopServer s) {
    }
}
