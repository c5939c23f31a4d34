/*
 * Handles the PIN step of the welcome flow. login and fetchAccount both check a phone and PIN and
 * log a PIN success or failure event, emitting on loggedIn and on profile respectively.
 * completeTransaction pays an order with the PIN and logs a payment success or failure event
 * before emitting the Order on transaction. Every call sets loading true, and each callback logs
 * its analytics event, sets loading false and only then emits its result or error.
 */
package com.brivatix.dki.ancol.ui.welcome;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.auth.OrderService;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.order.Order;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import com.brivatix.dki.ancol.qris.FormatUtils;

import java.util.Date;

import timber.log.Timber;

public class WelcomePaymentViewModel extends ViewModel {

    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> error = new SingleLiveEvent<>();
    private final SingleLiveEvent<RegistrationData> profile = new SingleLiveEvent<>();
    private final SingleLiveEvent<RegistrationData> loggedIn = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> forgotPin = new SingleLiveEvent<>();
    private final SingleLiveEvent<Order> transaction = new SingleLiveEvent<>();

    public SingleLiveEvent<Order> getTransaction() {
        return transaction;
    }

    public SingleLiveEvent<RegistrationData> getProfile() {
        return profile;
    }

    /**
     * A successful call emits the returned data on loggedIn, not profile, which fetchAccount uses.
     */
    public void login(String phone, String pin) {
        loading.setValue(true);
        AuthManager.getInstance().loginWithProfile(new AuthManager.ProfileCallback() {
            @Override
            public void onProfile(RegistrationData data, String message) {
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.PIN_SUCCESS, null);
                loading.setValue(false);
                loggedIn.setValue(data);
            }

            @Override
            public void onError(String errorMessage) {
                // The failure event carries the error text under error_message, while the success
                // event above is logged with no parameters.
                Bundle bundle = new Bundle();
                bundle.putString("error_message", errorMessage);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.PIN_FAILED, bundle);
                loading.setValue(false);
                error.setValue(errorMessage);

            }
        }, phone, pin);
    }

    public SingleLiveEvent<RegistrationData> getLoggedIn() {
        return loggedIn;
    }

    public SingleLiveEvent<Void> getForgotPin() {
        return forgotPin;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<String> getError() {
        return error;
    }

    /**
     * Both outcomes log a bundle stamped with the time the callback runs, in year-month-day
     * hours:minutes:seconds form, so the recorded time is when the reply arrived, not when payment
     * was requested.
     */
    public void completeTransaction(String orderNumber, String pin) {
        loading.setValue(true);
        OrderService.getInstance().payOrder(new ResponseCallback<Order>() {
            @Override
            public void onSuccess(Order response, int code, String message) {
                Bundle bundle = new Bundle();
                bundle.putString("trx_completed_time", FormatUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // The number is read from the returned Order, not from the orderNumber argument,
                // so it is whatever the server reports for the paid order.
                bundle.putString("order_number", response.orderNumber);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.PAYMENT_SUCCESS, bundle);
                loading.setValue(false);
                transaction.setValue(response);
            }

            @Override
            public void onError(String errorMessage) {
                Bundle bundle = new Bundle();
                bundle.putString("trx_completed_time", FormatUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // The failure bundle has no order number; it holds only the time and the error
                // text as fail_reason.
                bundle.putString("fail_reason", errorMessage);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.PAYMENT_FAILED, bundle);
                loading.setValue(false);
                error.setValue(errorMessage);
            }
        }, orderNumber, pin);
    }

    /**
     * Logs the same PIN_SUCCESS and PIN_FAILED events as login, but emits on profile instead of
     * loggedIn, and the data it emits holds only what was passed in.
     */
    public void fetchAccount(String phone, String pin) {
        loading.setValue(true);
        AuthManager.getInstance().signInEncrypted(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.PIN_SUCCESS, null);
                Timber.d(message);
                loading.setValue(false);
                // The JSON response is ignored: the data keeps the phone and PIN as given and gets
                // empty strings in the other six detail slots.
                RegistrationData data = new RegistrationData();
                data.setDetails(phone, "", "", "", "", "", pin, "");
                profile.setValue(data);
            }
            @Override
            public void onError(String errorMessage) {
                Bundle bundle = new Bundle();
                bundle.putString("error_message", errorMessage);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.PIN_FAILED, bundle);
                loading.setValue(false);
                error.setValue(errorMessage);
            }
        }, phone, pin);
    }



}
