// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): the real map needs
// Google Play services, which Robolectric does not have. A marker made by GoogleMap.addMarker: its
// position and title, the tag the app sets, and showInfoWindow, which tells the map to show this
// marker's info window (the map shows one at a time).
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final Consumer<Marker> onShowInfoWindow;
    private Object tag;

    public Marker(MarkerOptions options, Consumer<Marker> onShowInfoWindow) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.onShowInfoWindow = onShowInfoWindow;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        onShowInfoWindow.accept(this);
    }
}
