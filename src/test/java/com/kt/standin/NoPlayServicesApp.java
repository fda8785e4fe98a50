package com.kt.standin;

import static org.robolectric.Shadows.shadowOf;

import com.kt.app.common.APPlication;

/**
 * The app on a host without Google Play services: binding to its advertising-id service fails, as
 * on such a device. Robolectric, the host, would otherwise report a binding that never connects,
 * and the Facebook SDK's wait for it would hold a shared background thread for good.
 */
public class NoPlayServicesApp extends APPlication {

    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
