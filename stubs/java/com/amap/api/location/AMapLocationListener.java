/*
 * Stand-in for the AMap location SDK's listener (not the SDK itself).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
