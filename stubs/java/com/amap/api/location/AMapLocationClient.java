/*
 * Stand-in for the AMap location SDK's client (not the SDK itself): only the members the app
 * calls. A location service is a device/service that is not rebuilt here: startLocation reports,
 * on the main thread, the location a test or run set with setLocation, or an error when none is set.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static AMapLocation location;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    /** The location the next startLocation reports; null makes it report an error. */
    public static void setLocation(AMapLocation fix) {
        location = fix;
    }

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the option here, unlike the AMap client, which applies its mode, interval and
     * address setting.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(() -> {
            AMapLocation fix = location;
            if (fix == null) {
                fix = new AMapLocation("gps");
                fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                fix.setErrorInfo("no location");
            }
            if (listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
