// Stand-in for the AMap location SDK's AMapLocationClientOption: the settings of an
// AMapLocationClient. The stand-in always takes the best fix of all the device's providers, so
// the mode is accepted and changes nothing; the other settings are used as described there.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    boolean needAddress;
    boolean onceLocation;
    long interval = 2000;

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
