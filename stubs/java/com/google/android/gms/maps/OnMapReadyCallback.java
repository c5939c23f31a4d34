// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (play-services-maps): the real map
// needs Google Play services, which Robolectric does not have. Only what the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
