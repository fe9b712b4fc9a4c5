// Stand-in for the AMap map SDK: a plain map view drawing the added lines and the location dot.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

/**
 * Draws a plain background with the polylines and the my-location dot, all scaled to fit the
 * view (north up, at least about 200 m across). It loads no tiles.
 */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private double south, west, scale, cosLat;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEDEAE2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty here, while the AMap view builds its map on this call; onResume, onPause and
     * onSaveInstanceState below are empty too.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Switches the location layer off, which deactivates the LocationSource. */
    public void onDestroy() {
        // Nothing else is released here, unlike the AMap view, which frees its map on this call.
        map.setMyLocationEnabled(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double s = 90, n = -90, w = 180, e = -180;
        for (Polyline line : map.polylines) {
            for (LatLng p : line.getPoints()) {
                s = Math.min(s, p.latitude);
                n = Math.max(n, p.latitude);
                w = Math.min(w, p.longitude);
                e = Math.max(e, p.longitude);
            }
        }
        if (map.myLocation != null) {
            s = Math.min(s, map.myLocation.getLatitude());
            n = Math.max(n, map.myLocation.getLatitude());
            w = Math.min(w, map.myLocation.getLongitude());
            e = Math.max(e, map.myLocation.getLongitude());
        }
        // With no lines and no fix, the view shows only its background, where the AMap view would
        // still show the map around its camera.
        if (s > n) {
            return;
        }
        // Equirectangular projection; the span is at least 0.002 degrees.
        cosLat = Math.cos(Math.toRadians((s + n) / 2));
        double spanY = Math.max(n - s, 0.002), spanX = Math.max((e - w) * cosLat, 0.002);
        float pad = 24 * getResources().getDisplayMetrics().density;
        scale = Math.min((getWidth() - 2 * pad) / spanX, (getHeight() - 2 * pad) / spanY);
        south = (s + n) / 2 - getHeight() / 2.0 / scale;
        west = (w + e) / 2 - getWidth() / 2.0 / scale / cosLat;
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            path.reset();
            for (int i = 0; i < line.getPoints().size(); i++) {
                LatLng p = line.getPoints().get(i);
                if (i == 0) {
                    path.moveTo(x(p.longitude), y(p.latitude));
                } else {
                    path.lineTo(x(p.longitude), y(p.latitude));
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        if (map.myLocation != null) {
            float cx = x(map.myLocation.getLongitude()), cy = y(map.myLocation.getLatitude());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, pad / 2, paint);
            paint.setColor(0xFF2F7CF6);
            canvas.drawCircle(cx, cy, pad / 3, paint);
        }
    }

    private float x(double longitude) {
        return (float) ((longitude - west) * cosLat * scale);
    }

    private float y(double latitude) {
        return (float) (getHeight() - (latitude - south) * scale);
    }
}
