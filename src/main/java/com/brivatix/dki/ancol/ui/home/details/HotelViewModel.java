/*
 * Fetches the detail of one hotel by id through CatalogService and exposes it as PlaceDetail
 * LiveData, with single-shot loading and error events. On success it logs a view event carrying
 * the hotel name, then clears loading and posts the detail. On failure it clears loading and emits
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
import com.brivatix.dki.ancol.model.PlaceDetail;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import timber.log.Timber;

public class HotelViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private MutableLiveData<PlaceDetail> hotel = new MutableLiveData<>();

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public void loadHotel(int id) {
        // Loading turns on before the request, and each callback turns it off again.
        loading.setValue(true);
        CatalogService.getInstance().fetchHotelDetail(new CatalogService.ScheduleCallback() {
            @Override
            public void onHotelDetail(PlaceDetail response, String msg) {
                Bundle bundle = new Bundle();
                // Only the hotel name goes into the analytics event, and it is logged before the
                // result is posted.
                bundle.putString("hotel_name", response.name);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.VIEW_HOTEL_DETAIL, bundle);
                Timber.d(msg);
                loading.setValue(false);
                // postValue schedules delivery on the main thread, whichever thread runs this
                // callback.
                hotel.postValue(response);
            }

            @Override
            public void onError(String msg) {
                loading.setValue(false);
                // The message is a single-shot event, and the hotel LiveData keeps any earlier
                // value.
                errorMessage.setValue(msg);
            }
        }, id);
    }

    public LiveData<PlaceDetail> getHotel() {
        return hotel;
    }

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }
}
