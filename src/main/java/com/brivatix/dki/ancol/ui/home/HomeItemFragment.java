/*
 * Hosts one home section: it reads the title from its arguments, builds a grid whose column count
 * matches the controller's, and feeds HomeItemViewModel's LiveData into HomeItemController.
 * onCreateView must run before onActivityCreated, because the title it reads drives the grid, the
 * controller and the view model category. Each data observer turns an empty result into a "<title>
 * tidak tersedia" message and otherwise passes the data on. The callbacks start detail, list or
 * web screens. For promotions it keeps the unit list and the selected unit id, so HomeFragment can
 * show filter options and call back into onFilterSelected.
 */
package com.brivatix.dki.ancol.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.common.util.CollectionUtils;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.model.RecreationUnit;
import com.brivatix.dki.ancol.model.RestaurantResponse;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.ui.home.details.DetailFacilityActivity;
import com.brivatix.dki.ancol.ui.home.details.DetailListMapActivity;
import com.brivatix.dki.ancol.ui.home.details.DetailPromoActivity;
import com.brivatix.dki.ancol.ui.home.details.DetailsActivity;

import java.util.List;

public class HomeItemFragment extends Fragment implements HomeItemController.HomeItemCallbacks {
    /**
     * Assigned by HomeItemFragment_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    EpoxyRecyclerView ervList;
    SwipeRefreshLayout swipeRefreshLayout;
    private HomeItemViewModel viewModel;
    private HomeViewModel sharedViewModel;
    private HomeItemController controller;
    private String title;
    /**
     * First non-empty unit list from a promo load, used as filter choices; null until then.
     */
    private List<RecreationUnit> filterUnits;
    /**
     * Selected promo unit; 0 means unfiltered.
     */
    private int filterId;

    private void initSharedViewModel() {
        // Scoped to the activity, so other fragments of that activity get the same instance.
        sharedViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);
        sharedViewModel.fetchData();
    }

    private void initViewModel() {
        // Reset here because the first load is the unfiltered one.
        filterId = 0;
        viewModel = ViewModelProviders.of(this).get(HomeItemViewModel.class);
        viewModel.setCategory(title.toLowerCase());
        viewModel.loadData();
        // Error and loading observers use the fragment as owner, while the data observers use the
        // view lifecycle owner.
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                AppUtils.showToast(getActivity(), errorMessage);
            }
        });
        viewModel.getLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                swipeRefreshLayout.setRefreshing(loading);
            }
        });
        viewModel.getIconHorizontalItems().observe(getViewLifecycleOwner(), new Observer<List<RecreationUnit>>() {
            @Override
            public void onChanged(List<RecreationUnit> units) {
                // Kept only once, so a filtered reload cannot shrink the filter choices to a
                // single unit's.
                if(CollectionUtils.isEmpty(filterUnits)) {
                    filterUnits = units;
                }
            }
        });
        viewModel.getIconItems().observe(getViewLifecycleOwner(), new Observer<List<RecreationUnit>>() {
            @Override
            public void onChanged(List<RecreationUnit> recreationUnits) {
                // For example, title "Rekreasi" with an empty list shows "Rekreasi tidak
                // tersedia".
                if (recreationUnits.isEmpty())
                    controller.setEmpty(title + " tidak tersedia");
                else
                    controller.setIconItems(recreationUnits);
            }
        });
        viewModel.getCardItems().observe(getViewLifecycleOwner(), new Observer<List<HomeItemViewModel.CardItem>>() {
            @Override
            public void onChanged(List<HomeItemViewModel.CardItem> cardItems) {
                if (cardItems.isEmpty())
                    controller.setEmpty(title + " tidak tersedia");
                else
                    controller.setCardItems(cardItems);
            }
        });

        viewModel.getRestos().observe(getViewLifecycleOwner(), new Observer<RestaurantResponse>() {
            @Override
            public void onChanged(RestaurantResponse response) {
                // A null response is ignored, and only both lists being empty counts as empty. The
                // category id goes along for the see-all and area clicks.
                if(response != null) {
                    if (response.restaurants.isEmpty() && response.units.isEmpty())
                        controller.setEmpty(title + " tidak tersedia");
                    else
                        controller.setRestos(response.restaurants, response.units, response.category.id);
                }
            }
        });
    }

    @Override
    public void openHotelDetail(int hotelId) {
        startActivity(DetailPromoActivity.newIntent(getActivity(), 1, hotelId));
    }

    @Override
    public void openAllRestos(int facilityId) {
        startActivity(DetailListMapActivity.createIntent(getActivity(), "Lihat Semua Restoran", facilityId));
    }

    @Override
    public void openDetails(int unitId) {
        startActivity(DetailsActivity.createIntent(getActivity(), 0, unitId));
    }

    public void onFilterSelected(int newFilterId) {
        // Choosing the unit that is already active does nothing.
        if (filterId != newFilterId) {
            this.filterId = newFilterId;
        } else
            return;
        // Default label for id 0 or for an id not found in filterUnits; otherwise the matching
        // unit's name is used.
        String title = "Semua Promosi";
        // filterUnits must be non-null here, so the promo list must have loaded once.
        for(RecreationUnit unit : filterUnits) {
            if(unit.id == newFilterId) {
                title = unit.name;
                break;
            }
        }
        controller.setFilter(title);
        // Id 0 reloads every promotion through loadData, and any other id loads only that unit's
        // promos.
        if (newFilterId == 0) {
            viewModel.loadData();
        } else {
            viewModel.loadPromosByUnit(newFilterId);
        }
    }

    public static HomeItemFragment newInstance(String title) {
        HomeItemFragment fragment = new HomeItemFragment();
        Bundle args = new Bundle();
        args.putString("extra_title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must stay equal to the controller's gridSize so its span sizes fill whole rows.
        int column = 4;
        if(title.equalsIgnoreCase("restoran"))
            column = 6;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), column);
        ervList.setLayoutManager(gridLayoutManager);
        // Created and attached before initViewModel, because the observers call the controller as
        // soon as data arrives.
        controller = new HomeItemController(this);
        controller.setTitle(title);
        ervList.setController(controller);
        initSharedViewModel();
        initViewModel();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh also reloads the shared home data.
                sharedViewModel.fetchData();
                // A refresh keeps the active unit filter when one is selected and filter
                // options exist.
                if (!CollectionUtils.isEmpty(filterUnits) && filterId != 0) {
                    viewModel.loadPromosByUnit(filterId);
                } else {
                    viewModel.loadData();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_main_item_fragment, container, false);
        ButterKnife.bind(this, rootView);

        if(getArguments() != null) {
            // The title must come from the arguments set by newInstance; onActivityCreated and the
            // view model both rely on it.
            title = getArguments().getString("extra_title");
        }
        return rootView;
    }

    @Override
    public void showFilterOptions() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Finds the parent section by its "HOME" tag in the activity's fragment manager and
            // does nothing if it is absent.
            HomeFragment fragment = (HomeFragment) fragmentManager.findFragmentByTag("HOME");
            if (fragment != null)
                fragment.showFilterOptions(filterUnits, filterId);
        }
    }

    @Override
    public void openFacilityDetail(int id) {
        startActivity(DetailFacilityActivity.createIntent(getActivity(), id));
    }

    @Override
    public void openFacilityList(int facilityId, String title) {
        startActivity(DetailListMapActivity.createIntent(getActivity(), title, facilityId));
    }

    @Override
    public void openLink(String title, String url) {
        // Also skipped when getActivity() returns null.
        if (!TextUtils.isEmpty(url) && getActivity() != null) {
            AppUtils.openWebView(getActivity(), title, url);
        }
    }

    @Override
    public void openRestoByArea(int facilityId, int unitId, String unitName) {
        // The list title is built from the area name.
        startActivity(DetailListMapActivity.createIntent(getActivity(),  "Lihat Restoran di " + unitName, facilityId, unitId, 0));
    }
}
