// Stand-in for the AMap 2D map SDK's MapView (map2d 6.0.0 is served and on the class path, but its
// view needs AMap's tile and key servers, which are not here, and under Robolectric its camera
// fitting breaks: newLatLngBounds ends at the lowest zoom, at longitude 0 for a narrow north-south
// span, once the view is laid out or a map was shown before). This plain renderer draws what its
// AMap holds on a flat background: each polyline as a line, each marker as a dot with its title,
// with latitude and longitude scaled alike so that the camera's bounds fill the view inside the
// padding. There are no tiles. The model classes (LatLng, LatLngBounds, MarkerOptions,
// PolylineOptions) are the served jar's; the lifecycle calls have nothing to do here.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 238, 242));
        if (map.camera == null) {
            return;
        }
        for (PolylineOptions line : map.polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                PointF xy = toScreen(point);
                if (path.isEmpty()) {
                    path.moveTo(xy.x, xy.y);
                } else {
                    path.lineTo(xy.x, xy.y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getWidth());
            paint.setColor(line.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(28);
        for (MarkerOptions marker : map.markers) {
            PointF xy = toScreen(marker.getPosition());
            paint.setColor(Color.rgb(229, 57, 53));
            canvas.drawCircle(xy.x, xy.y, 12, paint);
            if (marker.getTitle() != null) {
                paint.setColor(Color.rgb(33, 33, 33));
                canvas.drawText(marker.getTitle(), xy.x + 16, xy.y + 10, paint);
            }
        }
    }

    /** Where a point falls in the view, for the camera's bounds and padding. */
    private PointF toScreen(LatLng point) {
        LatLngBounds bounds = map.camera.bounds;
        int padding = map.camera.padding;
        double latitudeSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double longitudeSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        double scale = Math.min((getWidth() - 2 * padding) / longitudeSpan, (getHeight() - 2 * padding) / latitudeSpan);
        double centreLatitude = (bounds.northeast.latitude + bounds.southwest.latitude) / 2;
        double centreLongitude = (bounds.northeast.longitude + bounds.southwest.longitude) / 2;
        return new PointF((float) (getWidth() / 2 + (point.longitude - centreLongitude) * scale),
                (float) (getHeight() / 2 - (point.latitude - centreLatitude) * scale));
    }
}
