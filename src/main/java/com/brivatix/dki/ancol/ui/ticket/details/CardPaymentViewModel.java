/*
 * Registers a card with the content repository and reports the outcome through one-shot events for
 * a loading flag, an error message and a completion signal. submitCard raises loading and sends
 * the number and expiry. Each callback then logs an analytics event, clears loading and emits
 * either the submitted signal or the error text. Analytics only ever receives a masked form of the
 * card number.
 */
package com.brivatix.dki.ancol.ui.ticket.details;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.ContentRepository;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;
import timber.log.Timber;

public class CardPaymentViewModel extends ViewModel {
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> submitted = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public void submitCard(final String cardNumber, final String cardExpired) {
        // One bundle is built per call, and each callback adds its own key before logging, so
        // success carries card_number and failure carries error_message.
        final Bundle analyticsBundle = new Bundle();
        loading.setValue(true);
        ContentRepository.getInstance().registerEcard(new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result, int statusCode, String message) {
                analyticsBundle.putString("card_number", maskCardNumber(cardNumber));
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.ADD_ECARD_SUCCESS, analyticsBundle);
                Timber.d(message);
                loading.setValue(false);

                submitted.call();
            }

            @Override
            public void onError(String message) {
                analyticsBundle.putString("error_message", message);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.ADD_ECARD_FAILED, analyticsBundle);
                loading.setValue(false);
                errorMessage.setValue(message);
            }
        }, cardNumber, cardExpired);
    }

    /**
     * Strips every non-digit, then keeps the last four digits behind four asterisks, e.g.
     * "1234-5678-9012-3456" gives "****3456". Four digits or fewer give just "****", and null
     * stays null.
     */
    private static String maskCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return null;
        }
        String digits = cardNumber.replaceAll("\\D", "");
        if (digits.length() <= 4) {
            return "****";
        }
        return "****" + digits.substring(digits.length() - 4);
    }

    public SingleLiveEvent<Void> getSubmitted() {
        return submitted;
    }

    public SingleLiveEvent<Boolean> getLoading() {
        return loading;
    }
}
