/*
 * Shows the items loaded for one id as a vertical list, with a map and a snapping carousel that
 * the see-map button swaps in. onCreate reads title, id and type from the intent and binds the
 * views. It requests the map asynchronously, builds both item controllers, then observes
 * ListViewModel and starts the first load; swipe-to-refresh reloads the same id. Each item group
 * received is kept in items and sent to both controllers, and for type 0 the map markers are
 * rebuilt. Markers need googleMap, which onMapReady sets. Once they exist, mapReady lets carousel
 * scrolling move the camera to the matching marker.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.component.PagerScrollListener;

import java.util.ArrayList;
import java.util.List;

public class DetailListMapNoFilterActivity extends AppCompatActivity
        implements OnMapReadyCallback,
        DetailsListMapController.DetailsCallbacks,
        DetailsListMapCarouselController.Callbacks,
        PagerScrollListener.PositionListener {

    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_TYPE = "extra_type";

    Toolbar mToolbar;

    MaterialButton mbSeeListMap;

    EpoxyRecyclerView ervFilterList;

    View vFilterListDivider;

    EpoxyRecyclerView ervList;

    EpoxyRecyclerView carousel;

    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Passed to loadItems on the first load and on every refresh. It stays 0 when the intent has
     * no extras.
     */
    private int id;

    /**
     * Type 0 enables the see-map button, map markers and navigation to item details; any other
     * value hides the button and opens urls in a web view. The value is also passed to the view
     * model as its mode.
     */
    private int type;

    /**
     * Stays null when the intent has no extras. It is used for the toolbar, the analytics bundles
     * and the web view title.
     */
    private String title;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;

    private DetailsListMapController listController;
    private DetailsListMapCarouselController carouselController;

    private ListViewModel viewModel;
    /**
     * Holds the latest list delivered by the view model and stays null until the first non-null
     * group arrives. Both the markers and the carousel positions index into it.
     */
    private List<ListViewModel.ListItem> items;
    /**
     * Parallel to items: updateMapMarkers adds one marker per item in the same order, so position
     * n in the carousel maps to marker n.
     */
    private List<Marker> markers;

    /**
     * Set true the first time markers are built with a map present and never reset. It gates
     * onPositionChanged and the lazy build in onSeeBtnClick.
     */
    private boolean mapReady = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_list_map);

        // Binding must happen before anything below touches a view field.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            title = bundle.getString(EXTRA_TITLE);
            id = bundle.getInt(EXTRA_ID);
            // A missing type falls back to 0, the attraction mode.
            type = bundle.getInt(EXTRA_TYPE, 0);
        }

        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);

        // setupMap must come before observeViewModel, because that method calls
        // setMapVisible(false), which reads mapFragment's view.
        setupMap();
        // The controllers are created here so they exist before the items observer can hand them
        // data.
        setupRecyclerViews();

        observeViewModel();

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                viewModel.loadItems(id);
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The tracker is initialised on every resume before the screen-view event is logged.
        AnalyticsTracker.getInstance().init(this);

        Bundle bundle = new Bundle();
        bundle.putString("recreation_unit_name", title);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_LIST_WAHANA, bundle);
    }

    private void setupRecyclerViews() {
        ervFilterList.setVisibility(View.GONE);
        vFilterListDivider.setVisibility(View.GONE);

        listController = new DetailsListMapController(this, "");

        ervList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ervList.setController(listController);

        carouselController = new DetailsListMapCarouselController(this);

        // Unlike the list, which only gets its controller, the carousel builds its models
        // immediately.
        carousel.setControllerAndBuildModels(carouselController);

        SnapHelper snapHelper = new PagerSnapHelper();

        // PagerSnapHelper makes the carousel stop on one card at a time; the scroll listener
        // reports the snapped position back through onPositionChanged.
        snapHelper.attachToRecyclerView(carousel);
        carousel.addOnScrollListener(new PagerScrollListener(snapHelper, this, 1));
    }

    private void observeViewModel() {
        // The screen starts in list mode, with the map view and the carousel hidden.
        setMapVisible(false);

        // The button stays hidden until the first item group arrives.
        mbSeeListMap.setVisibility(View.GONE);
        carousel.setVisibility(View.GONE);

        viewModel = ViewModelProviders.of(this).get(ListViewModel.class);

        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override public void onChanged(@Nullable Boolean aBoolean) {
                mSwipeRefresh.setRefreshing(aBoolean);
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override public void onChanged(@Nullable String s) {
                AppUtils.showToast(DetailListMapNoFilterActivity.this, s);
            }
        });

        viewModel.getItems().observe(this, new Observer<ListViewModel.ItemGroup>() {
            @Override public void onChanged(@Nullable ListViewModel.ItemGroup itemGroup) {
                // This runs on every delivery, even a null group, so the button appears once a
                // load result reaches the observer.
                mbSeeListMap.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                if (itemGroup != null) {
                    DetailListMapNoFilterActivity.this.items = itemGroup.items;
                    updateListItems(itemGroup.items, itemGroup.category);
                    updateCarouselItems(itemGroup.items, itemGroup.category);
                    // Only attractions (type 0) carry coordinates for markers.
                    if (type == 0) {
                        // Markers are built only when the map is already available; otherwise
                        // updateMapMarkers returns early and the work waits for the next button
                        // press or the next delivery.
                        updateMapMarkers();
                    }
                }
            }
        });

        // The mode is set before the load so that the load uses it.
        viewModel.setMode(type);
        viewModel.loadItems(id);
    }

    private void setupMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.details_list_map_maps);

        if (mapFragment != null) {
            // onMapReady fires later; until then googleMap stays null.
            mapFragment.getMapAsync(this);
        }
    }

    private void updateListItems(List<ListViewModel.ListItem> items, RecreationUnit category) {
        listController.setNoFilterItems(items, category);
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        // Only the map is stored here. Items that arrived earlier get their markers on the next
        // see-map press or the next item delivery.
        this.googleMap = googleMap;
    }

    private void updateMapMarkers() {
        if (googleMap == null) {
            // mapReady stays false on this path, so onSeeBtnClick will try again.
            return;
        }

        mapReady = true;

        // Existing markers are removed first, so a refresh does not draw duplicates.
        googleMap.clear();

        markers = new ArrayList<>();

        LatLng current;

        // with no items, the map falls back to a fixed default position
        if (!items.isEmpty()) {
            current = new LatLng(items.get(0).latitude, items.get(0).longitude);

            // add markers
            for (ListViewModel.ListItem item : items) {
                LatLng latLng = new LatLng(item.latitude, item.longitude);
                MarkerOptions markerOptions = new MarkerOptions();

                markerOptions.position(latLng);
                markerOptions.title(item.name);

                markers.add(googleMap.addMarker(markerOptions));
            }

            // The first marker's info window is opened and the camera centred on the first item at
            // zoom 15, matching the carousel's starting card.
            markers.get(0).showInfoWindow();

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15));
        } else {
            current = new LatLng(-6.121921, 106.844538);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15));
        }
    }

    void onSeeBtnClick() {
        // The current button text decides the direction. If the text reads see_map, this press
        // switches to the map, and setMapVisible(true) changes the text to see_list, so the next
        // press yields false and returns to the list.
        boolean showMap = mbSeeListMap.getText().toString().equalsIgnoreCase(getString(R.string.see_map));

        // Markers are built lazily on the first press if the map was not ready when the items
        // arrived.
        if (!mapReady) {
            if (type == 0) {
                updateMapMarkers();
            }
        }

        setMapVisible(showMap);
    }

    public void setMapVisible(boolean visible) {
        // Map mode logs an analytics event, hides the list, and shows the map and the carousel.
        // The button then offers a way back to the list.
        if (visible) {

            Bundle bundle = new Bundle();
            bundle.putString("recreation_unit_name", title);

            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_MAP_ALL_WAHANA, bundle);

            mbSeeListMap.setText(R.string.see_list);
            mbSeeListMap.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_menu_white_24dp), null, null, null);

            ervList.setVisibility(View.GONE);
            mapFragment.getView().setVisibility(View.VISIBLE);
            carousel.setVisibility(View.VISIBLE);
        } else {
            // List mode restores the see-map label and a white-tinted location icon, and hides the
            // map and carousel.
            mbSeeListMap.setText(R.string.see_map);
            mbSeeListMap.setCompoundDrawablesWithIntrinsicBounds(AppUtils.tintDrawableResource(this, R.drawable.ic_location, android.R.color.white), null, null, null);

            ervList.setVisibility(View.VISIBLE);
            mapFragment.getView().setVisibility(View.GONE);
            carousel.setVisibility(View.GONE);
        }
    }

    /**
     * Type 0 opens the item details; other types open the promo url in the web view.
     */
    @Override public void onItemSelected(int id, String url) {
        if (type == 0) {
            startActivity(DetailsActivity.createIntent(this, 1, id));
        } else {
            AppUtils.openWebView(this, title, url);
        }
    }

    /**
     * Facility selections are ignored on this screen.
     */
    @Override public void onFacilitySelected(int facilityId) {

    }

    private void updateCarouselItems(List<ListViewModel.ListItem> items, RecreationUnit category) {
        carouselController.setNoFilterItems(items, category);
    }

    /**
     * The position comes from the carousel and indexes items and markers directly, so both must
     * already hold at least position + 1 entries. Before the markers are built it does nothing.
     */
    @Override public void onPositionChanged(int position) {
        if (!mapReady) return;
        LatLng latLng = new LatLng(items.get(position).latitude, items.get(position).longitude);

        markers.get(position).showInfoWindow();

        // The camera animates rather than jumps, giving a smooth move between neighbouring cards.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * The extras are written under the same keys onCreate reads.
     */
    public static Intent newIntent(Context context, String title, int id, int type) {
        Intent intent = new Intent(context, DetailListMapNoFilterActivity.class);

        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);

        return intent;
    }

}
