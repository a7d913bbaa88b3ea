// Stand-in for the AMap 2D map SDK's CameraUpdateFactory (see MapView): a camera that shows the
// bounds inside the padding.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
