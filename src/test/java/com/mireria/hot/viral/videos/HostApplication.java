/*
 * A test application that refuses binds with the advertising-id service action and passes every
 * other bind to the platform.
 */
package com.mireria.hot.viral.videos;

import android.content.Intent;
import android.content.ServiceConnection;

/**
 * The app as a device without Play services runs it: nothing answers a bind to the
 * advertising-id service, which the Facebook SDK asks for from its own threads.
 */
public class HostApplication extends application {

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // Returning false reports the bind as failed without calling through, so no connection
        // ever arrives.
        return !"com.google.android.gms.ads.identifier.service.START".equals(service.getAction())
                && super.bindService(service, conn, flags);
    }
}
