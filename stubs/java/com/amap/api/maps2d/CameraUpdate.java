// Stand-in for the AMap 2D map SDK's CameraUpdate (see MapView): the bounds to show and the
// padding, in pixels, to keep around them.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
