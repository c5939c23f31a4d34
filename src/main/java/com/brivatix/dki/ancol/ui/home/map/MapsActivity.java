/*
 * Shows a Google map centred on Ancol and places a marker for each recreation unit whose detail
 * has coordinates. onCreate sets up the toolbar and asks the map fragment for the map. The unit
 * list loads only once onMapReady delivers the map, because markers are added to googleMap. Each
 * unit triggers its own detail request, and each marker carries its unit id as a tag, which the
 * info-window click uses to open the details screen.
 */
package com.brivatix.dki.ancol.ui.home.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.model.Destination;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.home.details.DetailsActivity;

import timber.log.Timber;

import java.util.List;

/**
 * Map of Ancol with one marker per recreation unit. The unit list carries no coordinates, so each
 * unit's detail is fetched for its position; tapping a marker's info window opens that unit.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    // Same default centre the other map screens fall back to.
    private static final LatLng ANCOL = new LatLng(-6.121921, 106.844538);

    /**
     * Set in onMapReady before any loading starts, so the marker callbacks can use it.
     */
    private GoogleMap googleMap;

    /**
     * The screen needs no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MapsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // The title is set before setSupportActionBar, so the action bar picks it up.
        toolbar.setTitle("Peta Ancol");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Turns on the up arrow, whose android.R.id.home press finishes the activity in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.maps_map);
        // Without the fragment no map callback arrives, and no units load.
        if (mapFragment != null) {
            // Asynchronous; onMapReady is called later with the map.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Zoom level 15 around the fixed Ancol point.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ANCOL, 15));
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Only markers tagged with an Integer unit id open details; any other marker is
                // ignored.
                if (marker.getTag() instanceof Integer) {
                    // 0 is passed first and the unit id second, unboxed from the marker's tag.
                    startActivity(DetailsActivity.createIntent(MapsActivity.this, 0, (Integer) marker.getTag()));
                }
            }
        });
        // Units load only now, after googleMap is assigned, because the marker callbacks add to
        // it.
        loadUnits();
    }

    private void loadUnits() {
        FacilityService.getInstance().fetchPlaces(new FacilityService.ListCallback() {
            @Override
            public void onPlaces(List<RecreationUnit> units, String additionalMessage) {
                // One detail request per unit: ten units mean ten separate fetchPlaceDetails
                // calls, and markers appear as each answer arrives.
                for (RecreationUnit unit : units) {
                    loadUnitLocation(unit.id);
                }
            }

            @Override
            public void onError(String error) {
                // A failed list shows a toast and places no markers.
                AppUtils.showToast(MapsActivity.this, error);
            }
        });
    }

    private void loadUnitLocation(final int unitId) {
        FacilityService.getInstance().fetchPlaceDetails(new FacilityService.DetailCallback() {
            @Override
            public void onDestination(Destination destination, String additionalMessage) {
                // A unit without coordinates gets no marker.
                if (destination.latitude == null || destination.longitude == null) {
                    return;
                }
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(destination.latitude, destination.longitude))
                        .title(destination.name));
                // unitId is the final parameter captured by this callback, so each marker gets the
                // id of the unit it was requested for.
                marker.setTag(unitId);
            }

            @Override
            public void onError(String error) {
                // A failed detail is only logged, and that unit has no marker.
                Timber.e(error);
            }
        }, unitId);
    }
}
