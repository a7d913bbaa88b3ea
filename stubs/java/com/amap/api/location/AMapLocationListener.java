// Stand-in for the AMap location SDK's AMapLocationListener: the callback that receives each fix
// of an AMapLocationClient, on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
