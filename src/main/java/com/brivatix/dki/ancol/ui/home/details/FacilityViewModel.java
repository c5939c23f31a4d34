/*
 * Fetches a single facility by id through CatalogService and exposes it as LiveData. Loading and
 * error are single-shot events. On success it logs a view event naming the facility, its category
 * and its unit, then clears loading and posts the facility. On failure it clears loading and emits
 * the message.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.CatalogService;
import com.brivatix.dki.ancol.model.Facility;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import timber.log.Timber;

public class FacilityViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<Facility> facility = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public void loadFacility(int id) {
        // Loading turns on before the request; each callback turns it off again before it delivers
        // its result.
        loading.setValue(true);
        CatalogService.getInstance().fetchFacility(new CatalogService.FacilityCallback() {
            @Override
            public void onFacility(Facility response, String msg) {
                // The analytics event is logged before loading is cleared and the facility is
                // posted. It reads the names of the facility's category and unit.
                Bundle bundle = new Bundle();
                bundle.putString("facility_name", response.name);
                bundle.putString("facility_type", response.category.name);
                bundle.putString("recreation_unit_name", response.unit.name);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_FACILITY_DETAIL, bundle);
                Timber.d(msg);
                loading.setValue(false);
                // postValue schedules delivery on the main thread, so it can be called from
                // whichever thread runs this callback.
                facility.postValue(response);
            }

            @Override
            public void onError(String msg) {
                loading.setValue(false);
                // The message goes out as a single-shot event, and the facility LiveData keeps
                // whatever value it held before.
                errorMessage.setValue(msg);
            }
        }, id);
    }

    public LiveData<Facility> getFacility() {
        return facility;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }
}
