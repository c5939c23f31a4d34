package com.brivatix.dki.ancol.ui.otp;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.SingleLiveEvent;
import com.brivatix.dki.ancol.auth.AnalyticsTracker;
import com.brivatix.dki.ancol.auth.AuthManager;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.qris.AnalyticsEvents;

/**
 * Drives OTP entry for the four modes OTPActivity is opened with: 1 registration, 2 login after a
 * new PIN, 3 forgotten PIN and 5 email verification. The screen that opens each mode has already
 * asked for the first code; sendOtp repeats that same request for a resend. verifyOtp sends the
 * code to the matching endpoint, and the outcome is published as the event the screen maps to its
 * next step. Two countdowns run in whole seconds: one until resend is allowed, one until the code
 * expires.
 */
public class OtpViewModel extends ViewModel {

    private static final int MODE_REGISTER = 1;
    private static final int MODE_LOGIN = 2;
    private static final int MODE_FORGOT_PIN = 3;
    private static final int MODE_EMAIL = 5;

    private static final int RESEND_SECONDS = 60;
    /**
     * A code stays valid for five minutes.
     */
    private static final int EXPIRY_SECONDS = 5 * 60;

    private final MutableLiveData<Integer> resendSeconds = new MutableLiveData<>();
    private final MutableLiveData<Integer> expirySeconds = new MutableLiveData<>();
    private final SingleLiveEvent<Void> resendEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> registeredEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<RegistrationData> userEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<RegistrationData> verifiedUser = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> completedEvent = new SingleLiveEvent<>();

    private int mode;
    private RegistrationData user;

    private CountDownTimer resendTimer;
    private CountDownTimer expiryTimer;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUser(RegistrationData user) {
        this.user = user;
    }

    public LiveData<Integer> getResendSeconds() {
        return resendSeconds;
    }

    public LiveData<Integer> getExpirySeconds() {
        return expirySeconds;
    }

    /**
     * Fires when the resend countdown runs out and again on every emitResend, so each emission
     * toggles the resend button between allowed and not allowed.
     */
    public LiveData<Void> getResendEvent() {
        return resendEvent;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Void> getRegisteredEvent() {
        return registeredEvent;
    }

    public LiveData<RegistrationData> getUserEvent() {
        return userEvent;
    }

    public LiveData<RegistrationData> getVerifiedUser() {
        return verifiedUser;
    }

    public LiveData<Void> getCompletedEvent() {
        return completedEvent;
    }

    /**
     * Restarts both countdowns from their full length; a countdown still running is dropped.
     */
    public void startCountdown() {
        cancelTimers();
        resendTimer = new CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendSeconds.setValue(toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                resendSeconds.setValue(0);
                resendEvent.call();
            }
        };
        expiryTimer = new CountDownTimer(EXPIRY_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                expirySeconds.setValue(toSeconds(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                expirySeconds.setValue(0);
            }
        };
        resendTimer.start();
        expiryTimer.start();
    }

    public void emitResend() {
        resendEvent.call();
    }

    /**
     * Asks again for a code through the same request that opened the screen in this mode.
     */
    public void sendOtp() {
        loading.setValue(true);
        ErrorHandlingCallback<JsonObject> callback = new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                loading.setValue(false);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        };
        switch (mode) {
            case MODE_REGISTER:
                AuthManager.getInstance().requestRegisterOtp(callback, user.phone);
                break;
            case MODE_LOGIN:
                AuthManager.getInstance().signInEncrypted(callback, user.phone, user.pin);
                break;
            case MODE_FORGOT_PIN:
                // A new request opens a new forgot-PIN session, so its token replaces the old one.
                AuthManager.getInstance().requestOtp(new AuthManager.TokenCallback() {
                    @Override
                    public void onToken(String token, String response) {
                        loading.setValue(false);
                        user.setToken(token);
                    }

                    @Override
                    public void onError(String error) {
                        loading.setValue(false);
                        errorMessage.setValue(error);
                    }
                }, user.phone, user.birthDate, user.email);
                break;
            case MODE_EMAIL:
                AuthManager.getInstance().requestVerifyEmail(callback);
                break;
            default:
                loading.setValue(false);
                break;
        }
    }

    public void verifyOtp(String otp) {
        switch (mode) {
            case MODE_REGISTER:
                register(otp);
                break;
            case MODE_LOGIN:
                verifyLogin(otp);
                break;
            case MODE_FORGOT_PIN:
                verifyForgotPin(otp);
                break;
            case MODE_EMAIL:
                verifyEmail(otp);
                break;
        }
    }

    /**
     * Creates the account with the details collected on the registration form; the session token
     * is saved by AuthManager before the registered event opens the main screen.
     */
    private void register(String otp) {
        loading.setValue(true);
        AuthManager.getInstance().register(new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.REGISTRATION_SUCCESS, null);
                loading.setValue(false);
                registeredEvent.call();
            }

            @Override
            public void onError(String error) {
                Bundle bundle = new Bundle();
                bundle.putString("error_message", error);
                AnalyticsTracker.getInstance().logEvent(AnalyticsEvents.REGISTRATION_FAILED, bundle);
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        }, user.phone, user.name, user.email, user.gender, user.birthPlace, user.birthDate, otp,
                user.pin, user.referralCode);
    }

    /**
     * Checks the code for the phone, then signs in with the PIN just set; the signed-in profile
     * goes on to the account review.
     */
    private void verifyLogin(String otp) {
        loading.setValue(true);
        AuthManager.getInstance().verifyPhone(new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                AuthManager.getInstance().loginWithProfile(new AuthManager.ProfileCallback() {
                    @Override
                    public void onProfile(RegistrationData data, String message) {
                        loading.setValue(false);
                        userEvent.setValue(data);
                    }

                    @Override
                    public void onError(String error) {
                        loading.setValue(false);
                        errorMessage.setValue(error);
                    }
                }, user.phone, user.pin);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        }, user.phone, otp);
    }

    /**
     * The verification token returned for a correct code is kept with the data, which the new
     * PIN screen sends along with the request token.
     */
    private void verifyForgotPin(String otp) {
        loading.setValue(true);
        AuthManager.getInstance().verifyOtp(new AuthManager.OtpCallback() {
            @Override
            public void onToken(String token, String response) {
                loading.setValue(false);
                user.setOtpVerificationToken(token);
                verifiedUser.setValue(user);
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        }, user.phone, user.token, otp);
    }

    private void verifyEmail(String otp) {
        loading.setValue(true);
        AuthManager.getInstance().verifyEmail(new ResponseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int code, String message) {
                loading.setValue(false);
                completedEvent.call();
            }

            @Override
            public void onError(String error) {
                loading.setValue(false);
                errorMessage.setValue(error);
            }
        }, otp);
    }

    /**
     * Rounds up, so the first tick of a 60 second countdown reads 60 rather than 59.
     */
    private static int toSeconds(long millis) {
        return (int) ((millis + 999) / 1000);
    }

    private void cancelTimers() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (expiryTimer != null) {
            expiryTimer.cancel();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelTimers();
    }
}
