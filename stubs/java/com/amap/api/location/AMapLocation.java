// Stand-in for the AMap location SDK's AMapLocation: a fix (an android.location.Location) with
// the province, city, district and address that the AMapLocationClient stand-in looked up for it;
// these are null when no address was asked for or none was found.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String province;
    String city;
    String district;
    String address;

    AMapLocation(Location location) {
        super(location);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
