// Stand-in for the AMap location SDK's AMapLocationClient, which locates the phone with AMap's
// servers; those are not here. Once started it reads the device's LocationManager: the newest
// last known fix of any provider (gps, network, passive). If the option asks for an address it
// adds province, city, district and address from android.location.Geocoder (asked on the main
// thread, where the fix then goes to the listener). A client set to locate once stops after the
// first fix; otherwise, and while no fix exists, it looks again after each interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener locationListener;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = findLocation();
            if (location != null && locationListener != null) {
                locationListener.onLocationChanged(location);
            }
            if (location == null || !locationOption.onceLocation) {
                handler.postDelayed(this, locationOption.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setLocationOption(AMapLocationClientOption locationOption) {
        this.locationOption = locationOption;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        handler.removeCallbacks(locate);
        locationListener = null;
    }

    private AMapLocation findLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            // the location permission is not granted: no fix
        }
        if (best == null) {
            return null;
        }
        AMapLocation location = new AMapLocation(best);
        if (locationOption.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.province = address.getAdminArea();
                    // the four municipalities (e.g. 北京市) are their own province and city
                    location.city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
                    location.district = address.getSubLocality();
                    location.address = address.getAddressLine(0);
                }
            } catch (IOException e) {
                // no geocoder service reachable: the fix goes without an address
            }
        }
        return location;
    }
}
