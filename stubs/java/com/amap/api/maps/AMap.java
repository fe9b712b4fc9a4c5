// Stand-in for the AMap map SDK: the map controller behind a MapView.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the MapView draws: the added polylines and the last location the LocationSource
 * reported while the my-location layer is on.
 */
public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Polyline> polylines = new ArrayList<>();
    private LocationSource source;
    private boolean locating;
    Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        this.source = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** Switching on activates the LocationSource, whose fixes then show as a dot. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !locating && source != null) {
            locating = true;
            source.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = location;
                    view.invalidate();
                }
            });
        } else if (!enabled && locating) {
            locating = false;
            myLocation = null;
            source.deactivate();
            view.invalidate();
        }
    }

    public void moveCamera(CameraUpdate update) {
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        view.invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        view.invalidate();
        return line;
    }
}
