package com.brivatix.dki.ancol.ui.home.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.CatalogService;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.model.FacilityDetailResponse;
import com.brivatix.dki.ancol.model.FacilityResponse;
import com.brivatix.dki.ancol.model.RecreationUnit;
import timber.log.Timber;

import java.util.List;

/**
 * Loads the facility list screen: the facilities of a category from CatalogService or those of
 * a unit from FacilityService, depending on mode.
 */
public class AreaViewModel extends ViewModel {

    private int mode;
    /**
     * Keep the most recent arguments so callers can read them back after the call.
     */
    public int categoryId;
    public int unitId;
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<AreaDetails> items = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public void setMode(int m) {
        mode = m;
    }

    public LiveData<AreaDetails> getItems() {
        return items;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * In mode 0 the facility category is required and the unit optional; in other modes the
     * unit is required and the category optional.
     */
    public void loadItems(int categoryId, int unitId) {
        this.categoryId = categoryId;
        this.unitId = unitId;
        loading.setValue(true);
        // An id of -1 means the request is made without that id
        if(mode == 0) {
            CatalogService.TicketCallback callback = new CatalogService.TicketCallback() {
                @Override
                public void onFacilityItems(FacilityResponse response, String msg) {
                    Timber.d(msg);
                    loading.setValue(false);
                    items.postValue(new AreaDetails().update(response));
                }

                @Override
                public void onError(String msg) {
                    loading.setValue(false);
                    errorMessage.setValue(msg);
                }
            };
            // For example, loadItems(5, -1) fetches every facility of category 5, while
            // loadItems(5, 2) fetches only those in unit 2.
            if(unitId == -1)
                CatalogService.getInstance().fetchFacilityItems(callback, categoryId);
            else
                CatalogService.getInstance().fetchFacilityItemsByUnit(callback, categoryId, unitId);
        } else {
            FacilityService.UnitCallback callback = new FacilityService.UnitCallback() {
                @Override
                public void onUnit(FacilityDetailResponse response, String msg) {
                    Timber.d(msg);
                    loading.setValue(false);
                    items.postValue(new AreaDetails().update(response));
                }

                @Override
                public void onError(String msg) {
                    loading.setValue(false);
                    errorMessage.setValue(msg);
                }
            };
            // For example, loadItems(-1, 7) fetches unit 7 alone, while loadItems(3, 7) fetches
            // unit 7 together with facilities for 3.
            if(categoryId == -1)
                FacilityService.getInstance().fetchFacilities(callback, unitId);
            else
                FacilityService.getInstance().fetchUnitWithFacilities(callback, unitId, categoryId);
        }
    }

    /**
     * Brings both response types into one shape: the selected category, its facilities, and the
     * list of categories offered as filters.
     */
    public class AreaDetails {
        public RecreationUnit category;
        public List<Facility> items;
        public List<RecreationUnit> categories;

        public AreaDetails update(FacilityResponse response) {
            // For category responses, units fill the filter list and the response category becomes
            // the selected category.
            categories = response.units;
            items = response.facilities;
            category = response.category;
            return this;
        }

        public AreaDetails update(FacilityDetailResponse response) {
            // For unit responses, the roles are swapped: categories fill the filter list and the
            // unit becomes the selected category.
            categories = response.categories;
            items = response.facilities;
            category = response.unit;
            return this;
        }
    }
}
