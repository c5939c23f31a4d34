/*
 * Shows a list of facilities that can switch to a map with a swipeable carousel, with an optional
 * filter row on top. onCreate reads the title, ids and filter mode from the intent. It then sets
 * up the map fragment, the three Epoxy controllers and the AreaViewModel observers in that order,
 * because the observers and showMap use both. Every item update rebinds the list and carousel and
 * redraws the markers. Carousel scrolling moves the camera to the matching marker, and filter taps
 * reload items through the view model.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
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
import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.ui.component.PagerScrollListener;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailListMapActivity extends AppCompatActivity implements OnMapReadyCallback, DetailsListMapFilterController.FilterCallbacks, DetailsListMapController.DetailsCallbacks, DetailsListMapCarouselController.Callbacks, PagerScrollListener.PositionListener {

    EpoxyRecyclerView carousel;
    EpoxyRecyclerView ervFilterList;
    EpoxyRecyclerView ervList;
    SwipeRefreshLayout mSwipeRefresh;
    Toolbar mToolbar;
    MaterialButton mbSeeListMap;
    View vFilterListDivider;
    private DetailsListMapCarouselController carouselController;
    private DetailsListMapFilterController filterController;
    private int facilityId;
    /**
     * Replaced on every item update. Its order is also the order of markers and of the carousel
     * pages, so one position indexes all three.
     */
    private List<Facility> facilities;
    /**
     * Defaults to 0 from the intent. It decides which loadItems argument a filter tap replaces and
     * whether the list controller gets the "Fasilitas" label.
     */
    private int filterType;
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    /**
     * Set by updateMap once a map is present. onSeeBtnClick checks it to draw markers that an
     * earlier update skipped because the map was not yet stored.
     */
    private boolean mapReady = false;
    private List<Marker> markers;
    private DetailsListMapController listController;
    private int recreationId;
    private String title;
    private AreaViewModel viewModel;

    private void setupRecyclers() {
        filterController = new DetailsListMapFilterController(this);
        ervFilterList.setController(filterController);

        listController = new DetailsListMapController(this, filterType == 1 ? "Fasilitas" : "");
        ervList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ervList.setController(listController);

        carouselController = new DetailsListMapCarouselController(this);
        carousel.setControllerAndBuildModels(carouselController);
        // The snap helper and PagerScrollListener share the carousel, and the listener reports
        // positions back to this activity through onPositionChanged.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(carousel);

        carousel.addOnScrollListener(new PagerScrollListener(snapHelper, this, 1));
    }

    private void setupMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.details_list_map_maps);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    private void observeViewModel() {
        // Before any items arrive, the list is shown, the map and carousel are hidden, and the
        // map/list button stays hidden until the first item update.
        showMap(false);
        mbSeeListMap.setVisibility(View.GONE);
        carousel.setVisibility(View.GONE);
        // The filter row and its divider are hidden only when both a recreation id and a facility
        // id were supplied; if either is -1 the row is shown.
        ervFilterList.setVisibility(recreationId != -1 && facilityId != -1 ? View.GONE : View.VISIBLE);
        vFilterListDivider.setVisibility(recreationId != -1 && facilityId != -1 ? View.GONE : View.VISIBLE);

        viewModel = ViewModelProviders.of(this).get(AreaViewModel.class);

        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                mSwipeRefresh.setRefreshing(loading);
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                AppUtils.showToast(DetailListMapActivity.this, error);
            }
        });

        viewModel.getItems().observe(this, new Observer<AreaViewModel.AreaDetails>() {
            @Override
            public void onChanged(AreaViewModel.AreaDetails areaDetails) {
                mbSeeListMap.setVisibility(View.VISIBLE);
                if (areaDetails != null) {
                    facilities = areaDetails.items;

                    // The filter is bound only while its controller is still empty, so reloads
                    // from filter taps or refreshes keep the same filter items. The first
                    // selection is -1 when no facility id was given, and recreationId otherwise.
                    if (filterController.getItems().isEmpty()) {
                        bindFilter(areaDetails.categories);

                        filterController.setSelectedItem(facilityId == -1 ? -1 : recreationId);
                    }

                    bindList(areaDetails.items, areaDetails.category);
                    bindCarousel(areaDetails.items, areaDetails.category);

                    updateMap();
                }
            }
        });

        viewModel.setMode(filterType);
        viewModel.loadItems(facilityId, recreationId);
    }

    private void updateMap() {
        // Before onMapReady has stored a map there is nothing to draw. The method returns with
        // mapReady still false, so onSeeBtnClick tries again later.
        if (googleMap == null)
            return;

        mapReady = true;

        googleMap.clear();

        // Markers are added in the same order as facilities, so index i in both lists points at
        // the same facility for the carousel.
        markers = new ArrayList<>();
        if (!facilities.isEmpty()) {
            // The camera targets the first facility at zoom 15. For example, with three facilities
            // it centers on facilities.get(0), and markers.get(0).showInfoWindow() is called on that first
            // marker.
            LatLng mainMarker = new LatLng(facilities.get(0).latitude, facilities.get(0).longitude);

            for (Facility facility : facilities) {
                LatLng latLng = new LatLng(facility.latitude, facility.longitude);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(facility.name);
                markers.add(googleMap.addMarker(markerOptions));
            }

            markers.get(0).showInfoWindow();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mainMarker, 15));
        } else {
            // With no facilities the camera goes to these fixed coordinates at the same zoom, and
            // markers stays empty.
            LatLng mainMarker = new LatLng(-6.121921, 106.844538);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mainMarker, 15));
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // position is used unchanged as an index into facilities and markers. It must be below the
        // size of both, which holds while they match the carousel's items. Before updateMap has
        // drawn on a map there are no markers, so the swipe is ignored.
        if (!mapReady) return;
        LatLng latLng = new LatLng(facilities.get(position).latitude, facilities.get(position).longitude);
        markers.get(position).showInfoWindow();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @Override
    public void onFilterSelected(int id) {
        // In filter mode 0 the tapped id replaces the second loadItems argument, and otherwise the
        // first. For example, mode 0 with facilityId 5 and a tap on 12 calls loadItems(5, 12),
        // while mode 1 with recreationId 7 calls loadItems(12, 7).
        filterController.setSelectedItem(id);
        if (filterType == 0) {
            viewModel.loadItems(facilityId, id);
        } else {
            viewModel.loadItems(id, recreationId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_list_map);
        ButterKnife.bind(this);

        // When the bundle exists, absent keys give -1 for both ids and 0 for the filter mode. The
        // two-argument createIntent leaves the recreation id and filter unset, so those defaults
        // apply to it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("extra_title");
            facilityId = bundle.getInt("extra_id", -1);
            recreationId = bundle.getInt("extra_recreation_id", -1);
            filterType = bundle.getInt("extra_filter", 0);
        }

        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);

        // Order matters here: observeViewModel calls showMap, which reads mapFragment, and its
        // item observer uses the controllers from setupRecyclers.
        setupMap();
        setupRecyclers();
        observeViewModel();

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the last load, so a filter tapped in either mode stays applied.
                viewModel.loadItems(viewModel.categoryId, viewModel.unitId);
            }
        });

        AnalyticsTracker.getInstance().init(this);
        Bundle b = new Bundle();
        b.putString("facility_type", title);
        AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_FACILITY_LIST, b);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    void onSeeBtnClick() {
        // The direction comes from the button's current text: see_map, ignoring case, means show
        // the map, and anything else means show the list. showMap then flips the text, so repeated
        // taps alternate. If no marker update has run with a map present, markers are drawn before
        // the map is shown.
        boolean showMap = mbSeeListMap.getText().toString().equalsIgnoreCase(getString(R.string.see_map));
        if (!mapReady) updateMap();
        showMap(showMap);
    }

    @Override
    public void onFacilitySelected(int facilityId) {
        startActivity(DetailFacilityActivity.createIntent(this, facilityId));
    }

    @Override
    public void onItemSelected(int itemId, String url) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stores the map. Markers appear on the next updateMap, which runs on an item update
        // or the first see-map tap.
        this.googleMap = googleMap;
    }

    public static Intent createIntent(Context context, String title, int facilityId) {
        Intent intent = new Intent(context, DetailListMapActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", facilityId);
        return intent;
    }

    private void bindList(List<Facility> details, RecreationUnit unit) {
        listController.setItems(details, unit);
    }

    public void showMap(boolean show) {
        // Each switch to the map logs CLICK_MAP_ALL_FACILITIES with the title; switching back to
        // the list logs nothing.
        if (show) {
            Bundle b = new Bundle();
            b.putString("facility_type", title);
            AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.CLICK_MAP_ALL_FACILITIES, b);

            mbSeeListMap.setText(R.string.see_list);
            mbSeeListMap.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_menu_white_24dp), null, null, null);
            ervList.setVisibility(View.GONE);
            mapFragment.getView().setVisibility(View.VISIBLE);
            carousel.setVisibility(View.VISIBLE);
        } else {
            mbSeeListMap.setText(R.string.see_map);
            mbSeeListMap.setCompoundDrawablesWithIntrinsicBounds(AppUtils.tintDrawableResource(this, R.drawable.ic_location, android.R.color.white), null, null, null);
            ervList.setVisibility(View.VISIBLE);
            mapFragment.getView().setVisibility(View.GONE);
            carousel.setVisibility(View.GONE);
        }
    }

    public static Intent createIntent(Context context, String title, int facilityId, int recreationId, int filter) {
        Intent intent = new Intent(context, DetailListMapActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_id", facilityId);
        intent.putExtra("extra_recreation_id", recreationId);
        intent.putExtra("extra_filter", filter);
        return intent;
    }

    private void bindFilter(List<RecreationUnit> details) {
        filterController.setItems(details);
    }

    private void bindCarousel(List<Facility> details, RecreationUnit unit) {
        carouselController.setItems(details, unit);
    }
}
