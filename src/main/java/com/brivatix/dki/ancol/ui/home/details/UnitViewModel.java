/*
 * loadUnit fetches a unit's place details through FacilityService, logs a view event with the unit
 * name and posts a Destination. loadAttraction fetches one attraction and posts it without any
 * analytics event. Each callback clears loading before posting its value or emitting its error.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.FacilityService;
import com.brivatix.dki.ancol.model.Attraction;
import com.brivatix.dki.ancol.model.Destination;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import timber.log.Timber;

/**
 * Serves two independent loads, a unit and one attraction, which share a single loading and
 * error channel.
 */
public class UnitViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    /**
     * Set only by loadUnit.
     */
    private MutableLiveData<Destination> unit = new MutableLiveData<>();
    /**
     * Set only by loadAttraction.
     */
    private MutableLiveData<Attraction> attraction = new MutableLiveData<>();

    public LiveData<Attraction> getAttraction() {
        return attraction;
    }

    /**
     * The attraction detail is fetched through fetchAttraction and delivered via onAttraction.
     */
    public void loadAttraction(int id) {
        // Because the loading event is shared, a false value from one load does not mean the other
        // load has finished.
        loading.setValue(true);
        FacilityService.getInstance().fetchAttraction(new FacilityService.CategoryCallback() {
            @Override
            public void onAttraction(Attraction response, String msg) {
                Timber.d(msg);
                loading.setValue(false);
                // postValue schedules delivery on the main thread, so it can be called from
                // whichever thread runs this callback.
                attraction.postValue(response);
            }

            @Override
            public void onError(String msg) {
                loading.setValue(false);
                errorMessage.setValue(msg);
            }
        }, id);
    }

    public LiveData<Destination> getUnit() {
        return unit;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public void loadUnit(int id) {
        loading.setValue(true);
        // The place-details request is made with the given unit id, and its success arrives
        // through onDestination.
        FacilityService.getInstance().fetchPlaceDetails(new FacilityService.DetailCallback() {
            @Override
            public void onDestination(Destination response, String msg) {
                Timber.d(msg);
                Bundle bundle = new Bundle();
                bundle.putString("recreation_unit_name", response.name);
                // The view event is logged before loading is cleared and the unit is posted. It
                // carries only the unit name.
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_UNIT_REKREASI, bundle);
                loading.setValue(false);
                unit.postValue(response);
            }

            @Override
            public void onError(String msg) {
                loading.setValue(false);
                errorMessage.setValue(msg);
            }
        }, id);
    }
}
