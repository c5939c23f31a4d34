/*
 * Fronts the account flows: account checks, PIN sign-in, registration, forgot-PIN by OTP, logout,
 * phone and email checks, the profile fetch and the app version check. Most methods hand their
 * arguments to UserApi or AccountApi and wrap the caller's callback to adapt the reply.
 * PIN-bearing calls append a Unix timestamp and RSA-encrypt the PIN first; if that step throws,
 * the callback gets "Failed to encrypt". The session token in SessionPrefs is saved after profile
 * login and registration and cleared on logout. Forgot-PIN is chained: requestOtp's token feeds
 * verifyOtp, whose token and the first one feed resetPassword.
 */
package com.brivatix.dki.ancol.auth;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brivatix.dki.ancol.data.SessionPrefs;
import com.brivatix.dki.ancol.model.RegistrationData;
import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.model2.AccountStatus;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ResponseCallback;
import com.brivatix.dki.ancol.api.service.AccountApi;
import com.brivatix.dki.ancol.api.service.UserApi;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.RsaEncryptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached only through getInstance, so every caller shares one listener list.
 */
public class AuthManager {

    /**
     * Created on first use inside the synchronized getInstance.
     */
    private static AuthManager instance;

    /**
     * Callers waiting on the one in-flight account request; a non-empty list means a request is
     * running, and it is emptied when the reply arrives.
     */
    private List<AccountListener> listeners;

    private AuthManager() {
        listeners = new ArrayList<>();
    }

    /**
     * synchronized so that two threads calling first at once cannot each build an instance.
     */
    public static synchronized AuthManager getInstance() {
        if (instance == null) {
            instance = new AuthManager();
        }
        return instance;
    }

    public void checkAccount(ErrorHandlingCallback<AccountStatus> callback, String phone) {
        UserApi.checkAccount(callback, phone);
    }

    /**
     * An empty stored token counts as signed out.
     */
    public boolean isSessionEmpty() {
        return SessionPrefs.getInstance().getToken().isEmpty();
    }

    public void applyReferralCode(ErrorHandlingCallback<JsonObject> cb, String referralCode) {
        UserApi.applyReferralCode(cb, referralCode);
    }

    /**
     * The raw reply goes straight to cb, so unlike loginWithProfile no token is stored here; the
     * caller must handle the session. For example, PIN 1234 with a timestamp value of 1000 gives
     * the plaintext 12341000 before encryption.
     */
    public void signInEncrypted(ErrorHandlingCallback<JsonObject> cb, String phone, String pin) {
        try {
            // The value is sent with a timestamp appended, RSA-encrypted with the server's public key
            pin += AppUtils.getUnixTimestamp();
            pin = RsaEncryptor.getInstance().encrypt(pin, "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxFa9DKoOExg52KECcAacX+h+6Dg9ZC5s4NwkLC1Dje532nuVVH2XLChmQ+CZetecIvz0arGoXLnlYBx5sExqmxObLHwp25SmF6N6dap2GXeOxPJNAoIS8bGu2J/bAgWHorO1liJCk0zN28UcNGZiSzcS3OcOYd5j15MqcefSBW2vxnGTE1Kcf2pXDtwst6t4UgH3AFSVOp60905U/dyDAEHEQj0dFnY5Oun0go2DcU/wgh75dwIPFkF1SGA3PXgVKVqBFEDvyRUq4GC1Gv+KKaVaHfSqKrhmc3w1RO4Bn2UVyKcL3TFV+UMOookUiBalP8GIrITt8a8nv+J1S2WQfr4SEn9isb/XHQqYLwjM4+hb8hRXgJ6lUmlqqxL/JrNQqPFKHMy+hNMZVdIkkO1RZnvIf2bMLNVM7nDYFkM/ZNGQYidQ9GEnTu8vjbWBy9653u66yUP6EVh/FZjq6rdwu1AEyQxDWa/d4iTQ6jJtpaGHwZQX/LjAwj6IMcQsehjNgbnyUnUzwZNRMs86ikHSxSJFoeSAR7rmJc+12K1LGUZYOr/5LWd0IYHxRiFtLGZL5qHZ1fH1a5jAy3pct5YyA5LorIB61/vXuPqecRlOItIh3nfzmH7edTIWc6pK3pOIcRKwgbvIyvsZCNGNmz07hkL9XSapXZrp32xHvJc5NrMCAwEAAQ==");
            UserApi.login(cb, phone, pin);
        } catch (Exception e) {
            // If encryption throws, UserApi.login is never reached and cb hears of the failure
            // only through onError.
            e.printStackTrace();
            cb.onError("Failed to encrypt");
        }
    }

    public void requestRegisterOtp(ErrorHandlingCallback<JsonObject> cb, String phone) {
        UserApi.requestRegisterOtp(cb, phone);
    }

    /**
     * Same encrypted login as signInEncrypted, but the reply is unpacked into a RegistrationData
     * and the token is stored.
     */
    public void loginWithProfile(ProfileCallback cb, String phone, String pin) {
        try {
            pin += AppUtils.getUnixTimestamp();
            pin = RsaEncryptor.getInstance().encrypt(pin, "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxFa9DKoOExg52KECcAacX+h+6Dg9ZC5s4NwkLC1Dje532nuVVH2XLChmQ+CZetecIvz0arGoXLnlYBx5sExqmxObLHwp25SmF6N6dap2GXeOxPJNAoIS8bGu2J/bAgWHorO1liJCk0zN28UcNGZiSzcS3OcOYd5j15MqcefSBW2vxnGTE1Kcf2pXDtwst6t4UgH3AFSVOp60905U/dyDAEHEQj0dFnY5Oun0go2DcU/wgh75dwIPFkF1SGA3PXgVKVqBFEDvyRUq4GC1Gv+KKaVaHfSqKrhmc3w1RO4Bn2UVyKcL3TFV+UMOookUiBalP8GIrITt8a8nv+J1S2WQfr4SEn9isb/XHQqYLwjM4+hb8hRXgJ6lUmlqqxL/JrNQqPFKHMy+hNMZVdIkkO1RZnvIf2bMLNVM7nDYFkM/ZNGQYidQ9GEnTu8vjbWBy9653u66yUP6EVh/FZjq6rdwu1AEyQxDWa/d4iTQ6jJtpaGHwZQX/LjAwj6IMcQsehjNgbnyUnUzwZNRMs86ikHSxSJFoeSAR7rmJc+12K1LGUZYOr/5LWd0IYHxRiFtLGZL5qHZ1fH1a5jAy3pct5YyA5LorIB61/vXuPqecRlOItIh3nfzmH7edTIWc6pK3pOIcRKwgbvIyvsZCNGNmz07hkL9XSapXZrp32xHvJc5NrMCAwEAAQ==");
            UserApi.login(new ErrorHandlingCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject response, int statusCode, String message) {
                    String gender;
                    // Only gender is checked for JSON null, where it becomes an empty string;
                    // every other field is read directly as a string.
                    String token = response.get("token").getAsString();
                    String birthDate = response.get("birth_date").getAsString();
                    String birthPlace = response.get("birth_place").getAsString();
                    String referralCode = response.get("referral_code").getAsString();
                    String name = response.get("name").getAsString();
                    String email = response.get("email").getAsString();
                    JsonElement jsonElement = response.get("gender");
                    if (jsonElement.isJsonNull()) {
                        gender = "";
                    } else {
                        gender = jsonElement.getAsString();
                    }
                    // Stored before onProfile runs, so code in that callback already sees a
                    // signed-in session.
                    SessionPrefs.getInstance().saveToken(token);
                    RegistrationData registration = new RegistrationData();
                    // The phone and an empty string are passed positionally;
                    // their order must match setDetails.
                    registration.setDetails(phone, name, email, gender, birthPlace, birthDate, "", referralCode);
                    cb.onProfile(registration, message);
                }

                @Override
                public void onError(String message) {
                    cb.onError(message);
                }
            }, phone, pin);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onError("Failed to encrypt");
        }
    }

    /**
     * Every field except the PIN passes through untouched; on success the returned token is stored
     * before the full reply is relayed.
     */
    public void register(ResponseCallback<JsonObject> cb, String phone, String name, String email, String gender, String birthPlace, String birthDate, String otp, String pin, String referralCode) {
        try {
            // Only the PIN is suffixed and encrypted; the others are sent as given.
            pin += AppUtils.getUnixTimestamp();
            pin = RsaEncryptor.getInstance().encrypt(pin, "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxFa9DKoOExg52KECcAacX+h+6Dg9ZC5s4NwkLC1Dje532nuVVH2XLChmQ+CZetecIvz0arGoXLnlYBx5sExqmxObLHwp25SmF6N6dap2GXeOxPJNAoIS8bGu2J/bAgWHorO1liJCk0zN28UcNGZiSzcS3OcOYd5j15MqcefSBW2vxnGTE1Kcf2pXDtwst6t4UgH3AFSVOp60905U/dyDAEHEQj0dFnY5Oun0go2DcU/wgh75dwIPFkF1SGA3PXgVKVqBFEDvyRUq4GC1Gv+KKaVaHfSqKrhmc3w1RO4Bn2UVyKcL3TFV+UMOookUiBalP8GIrITt8a8nv+J1S2WQfr4SEn9isb/XHQqYLwjM4+hb8hRXgJ6lUmlqqxL/JrNQqPFKHMy+hNMZVdIkkO1RZnvIf2bMLNVM7nDYFkM/ZNGQYidQ9GEnTu8vjbWBy9653u66yUP6EVh/FZjq6rdwu1AEyQxDWa/d4iTQ6jJtpaGHwZQX/LjAwj6IMcQsehjNgbnyUnUzwZNRMs86ikHSxSJFoeSAR7rmJc+12K1LGUZYOr/5LWd0IYHxRiFtLGZL5qHZ1fH1a5jAy3pct5YyA5LorIB61/vXuPqecRlOItIh3nfzmH7edTIWc6pK3pOIcRKwgbvIyvsZCNGNmz07hkL9XSapXZrp32xHvJc5NrMCAwEAAQ==");
            UserApi.register(new ErrorHandlingCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject response, int statusCode, String message) {
                    String token = response.get("token").getAsString();
                    // Registration leaves the user signed in, with no separate login call.
                    SessionPrefs.getInstance().saveToken(token);
                    cb.onSuccess(response, statusCode, message);
                }

                @Override
                public void onError(String message) {
                    cb.onError(message);
                }
            }, phone, name, email, gender, birthPlace, birthDate, otp, pin, referralCode);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onError("Failed to encrypt");
        }
    }

    /**
     * First forgot-PIN step: the token returned here must be passed to verifyOtp as verifToken and
     * later to resetPassword as token.
     */
    public void requestOtp(TokenCallback cb, String phone, String birthDate, String email) {
        UserApi.requestForgotPinOtp(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int statusCode, String message) {
                String token = response.get("token").getAsString();
                cb.onToken(token, message);
            }

            @Override
            public void onError(String message) {
                cb.onError(message);
            }
        }, phone, birthDate, email);
    }

    /**
     * Second step: the otp_verification_token it yields is the third argument resetPassword
     * expects.
     */
    public void verifyOtp(OtpCallback cb, String phone, String verifToken, String otp) {
        UserApi.checkForgotPinOtp(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int statusCode, String message) {
                String token = response.get("otp_verification_token").getAsString();
                cb.onToken(token, message);
            }

            @Override
            public void onError(String message) {
                cb.onError(message);
            }
        }, phone, verifToken, otp);
    }

    /**
     * Needs both earlier tokens plus the new PIN, which is timestamped and encrypted like the
     * login PIN; the stored session token is not changed.
     */
    public void resetPassword(ResponseCallback<JsonObject> cb, String phone, String token, String otpVerificationToken, String pin) {
        try {
            pin += AppUtils.getUnixTimestamp();
            pin = RsaEncryptor.getInstance().encrypt(pin, "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAxFa9DKoOExg52KECcAacX+h+6Dg9ZC5s4NwkLC1Dje532nuVVH2XLChmQ+CZetecIvz0arGoXLnlYBx5sExqmxObLHwp25SmF6N6dap2GXeOxPJNAoIS8bGu2J/bAgWHorO1liJCk0zN28UcNGZiSzcS3OcOYd5j15MqcefSBW2vxnGTE1Kcf2pXDtwst6t4UgH3AFSVOp60905U/dyDAEHEQj0dFnY5Oun0go2DcU/wgh75dwIPFkF1SGA3PXgVKVqBFEDvyRUq4GC1Gv+KKaVaHfSqKrhmc3w1RO4Bn2UVyKcL3TFV+UMOookUiBalP8GIrITt8a8nv+J1S2WQfr4SEn9isb/XHQqYLwjM4+hb8hRXgJ6lUmlqqxL/JrNQqPFKHMy+hNMZVdIkkO1RZnvIf2bMLNVM7nDYFkM/ZNGQYidQ9GEnTu8vjbWBy9653u66yUP6EVh/FZjq6rdwu1AEyQxDWa/d4iTQ6jJtpaGHwZQX/LjAwj6IMcQsehjNgbnyUnUzwZNRMs86ikHSxSJFoeSAR7rmJc+12K1LGUZYOr/5LWd0IYHxRiFtLGZL5qHZ1fH1a5jAy3pct5YyA5LorIB61/vXuPqecRlOItIh3nfzmH7edTIWc6pK3pOIcRKwgbvIyvsZCNGNmz07hkL9XSapXZrp32xHvJc5NrMCAwEAAQ==");
            UserApi.resetPin(new ErrorHandlingCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject response, int statusCode, String message) {
                    cb.onSuccess(response, statusCode, message);
                }

                @Override
                public void onError(String message) {
                    cb.onError(message);
                }
            }, phone, token, otpVerificationToken, pin);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onError("Failed to encrypt");
        }
    }

    /**
     * Both outcomes end in onLoggedOut, so the caller cannot tell success from failure except by
     * the message.
     */
    public void logout(FailureCallback cb) {
        UserApi.logout(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int statusCode, String message) {
                SessionPrefs.getInstance().clearToken();
                // On success the server message is delivered through onLoggedOut as well.
                cb.onLoggedOut(message);
            }

            @Override
            public void onError(String message) {
                // The token is cleared even when the server call fails, so the device is always
                // signed out locally.
                SessionPrefs.getInstance().clearToken();
                cb.onLoggedOut(message);
            }
        });
    }

    /**
     * Completes asynchronously: InstanceIdListener receives the installation id, checks it with
     * the server and reports through listener.
     */
    public void checkAppVersion(VersionCheckListener listener) {
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new InstanceIdListener(this, listener));
    }

    public void verifyPhone(ResponseCallback<JsonObject> cb, String phone, String otp) {
        UserApi.verifyPhone(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String message) {
                cb.onError(message);
            }
        }, phone, otp);
    }

    /**
     * Coalesces profile requests: if A and B are added before the reply, one request runs and both
     * are told; C, added after the reply, starts a new request.
     */
    public void addSessionListener(AccountListener listener) {
        listeners.add(listener);
        // Only the first pending listener starts the request; the rest wait for its result
        if (listeners.size() == 1) {
            AccountApi.getAccount(new ErrorHandlingCallback<UserProfile>() {
                @Override
                public void onSuccess(UserProfile userProfile, int statusCode, String message) {
                    // The list is cleared only after every waiting listener is told, so the next
                    // add sees size 1 and fetches again.
                    for (AccountListener accountListener : listeners) {
                        accountListener.onSession(userProfile);
                    }
                    listeners.clear();
                }

                @Override
                public void onError(String message) {
                    // Failures reach every waiter with the same message, and the list is cleared
                    // the same way.
                    for (AccountListener accountListener : listeners) {
                        accountListener.onError(message);
                    }
                    listeners.clear();
                }
            });
        }
    }

    /**
     * Sends the OTP the user received after requestVerifyEmail and relays the reply unchanged.
     */
    public void verifyEmail(ResponseCallback<JsonObject> cb, String otp) {
        AccountApi.verifyEmail(new ErrorHandlingCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response, int statusCode, String message) {
                cb.onSuccess(response, statusCode, message);
            }

            @Override
            public void onError(String message) {
                cb.onError(message);
            }
        }, otp);
    }

    /**
     * The callback goes to AccountApi unwrapped.
     */
    public void requestVerifyEmail(ErrorHandlingCallback<JsonObject> cb) {
        AccountApi.requestVerifyEmail(cb);
    }

    /**
     * Each registered listener gets exactly one of these calls, then is dropped from the list.
     */
    public interface AccountListener {
        void onSession(UserProfile data);

        void onError(String message);
    }

    /**
     * Used only by logout, for both success and failure.
     */
    public interface FailureCallback {
        void onLoggedOut(String message);
    }

    /**
     * Receives the otp_verification_token from verifyOtp plus the server message.
     */
    public interface OtpCallback {
        void onError(String message);

        void onToken(String token, String response);
    }

    /**
     * Gets the profile built from the login reply, and the server message.
     */
    public interface ProfileCallback {
        void onProfile(RegistrationData data, String message);

        void onError(String message);
    }

    /**
     * Receives the token from requestOtp plus the server message.
     */
    public interface TokenCallback {
        void onError(String message);

        void onToken(String token, String response);
    }

    /**
     * On a failed id lookup or a failed check, sessionValid is false and versionActive is true.
     */
    public interface VersionCheckListener {
        void onVersionChecked(boolean sessionValid, boolean versionActive, String message);
    }
}
