// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps): the real map
// needs Google Play services, which Robolectric does not have. Only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
