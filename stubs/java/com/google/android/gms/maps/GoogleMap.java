// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): the real map needs
// Google Play services, which Robolectric does not have. It keeps the markers, the camera and the
// marker whose info window is shown; SupportMapFragment's view draws them and passes taps on an
// info window to the listener the app sets.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 0f;
    Marker infoWindowMarker;
    OnInfoWindowClickListener onInfoWindowClickListener;
    View view;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        markers.add(marker);
        redraw();
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        redraw();
    }

    /** No animation here: the camera goes straight to the new position. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    private void showInfoWindow(Marker marker) {
        // Like the real map, a marker that is no longer on the map shows nothing.
        if (markers.contains(marker)) {
            infoWindowMarker = marker;
            redraw();
        }
    }

    void redraw() {
        if (view != null) {
            view.invalidate();
        }
    }
}
