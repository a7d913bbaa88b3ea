// Stand-in for the AMap 2D map SDK's AMap (see MapView, its plain renderer): it keeps the markers,
// polylines and camera given to it, in order, and has its MapView draw them again.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final MapView view;
    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
    CameraUpdate camera;

    AMap(MapView view) {
        this.view = view;
    }

    public final void addMarker(MarkerOptions options) {
        markers.add(options);
        view.invalidate();
    }

    public final void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.invalidate();
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update;
        view.invalidate();
    }
}
