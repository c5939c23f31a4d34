// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): the real map needs
// Google Play services, which Robolectric does not have. Holds the camera target and zoom that
// GoogleMap.moveCamera/animateCamera apply.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
