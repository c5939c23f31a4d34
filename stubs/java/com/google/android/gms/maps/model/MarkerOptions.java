// Stand-in for com.google.android.gms.maps.model.MarkerOptions (play-services-maps): the real map
// needs Google Play services, which Robolectric does not have. The setters the app calls, and the
// getters GoogleMap.addMarker reads them back with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
