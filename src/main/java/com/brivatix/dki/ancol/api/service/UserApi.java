/*
 * Drives sign-up, login, PIN recovery, referral, token checks and logout against the auth-jakone
 * and auth endpoints. Most methods build their service with ApiClient.createService, which
 * installs no interceptor of its own. logout, checkToken and applyReferralCode use
 * createAuthenticatedService, so the stored token is sent. Each POST method turns its String
 * arguments into multipart text parts with AppUtils.createFormRequestBody, in the order the
 * interface declares them, and enqueues the call so the outcome arrives at the callback
 * asynchronously.
 */
package com.brivatix.dki.ancol.api.service;

import com.google.gson.JsonObject;

import com.brivatix.dki.ancol.model2.AccountStatus;
import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.BooleanErrorHandlingCallback;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.qris.AppUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class UserApi {

    public static void logout(final ErrorHandlingCallback<JsonObject> callback) {
        AuthService service = ApiClient.createAuthenticatedService(AuthService.class);
        Call<ApiResponse<JsonObject>> call = service.logout(
                AppUtils.createFormRequestBody("zzz")
        );
        call.enqueue(callback);
    }

    /**
     * Phone and PIN go out as the phone and pin parts; this method goes through createService, so
     * it attaches no token itself.
     */
    public static void requestLoginOtp(final ErrorHandlingCallback<JsonObject> callback, String phone, String pin) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.requestLoginOtp(
                AppUtils.createFormRequestBody(phone),
                AppUtils.createFormRequestBody(pin)
        );
        call.enqueue(callback);
    }

    /**
     * verifyPhone is declared on AuthService, unlike its neighbours here, but it is still created
     * through createService, so it adds no token of its own.
     */
    public static void verifyPhone(final ErrorHandlingCallback<JsonObject> callback, String phone, String otp) {
        AuthService service = ApiClient.createService(AuthService.class);
        Call<ApiResponse<JsonObject>> call = service.verifyPhone(
                AppUtils.createFormRequestBody(phone),
                AppUtils.createFormRequestBody(otp)
        );
        call.enqueue(callback);
    }

    /**
     * Takes the Boolean-style callback, so an HTTP 2xx reply whose envelope has the error flag set
     * still reaches onSuccess with hasError true instead of going to onError. The device token
     * goes in the URL as device_token.
     */
    public static void checkToken(final BooleanErrorHandlingCallback<JsonObject> callback, String deviceToken) {
        AuthService service = ApiClient.createAuthenticatedService(AuthService.class);
        Call<ApiResponse<JsonObject>> call = service.checkToken(deviceToken);
        call.enqueue(callback);
    }

    /**
     * Only the phone is sent; the reply payload is kept as a raw JsonObject for the caller to
     * read.
     */
    public static void requestRegisterOtp(final ErrorHandlingCallback<JsonObject> callback, String phone) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.requestRegisterOtp(
                AppUtils.createFormRequestBody(phone)
        );
        call.enqueue(callback);
    }

    /**
     * The promo code is sent as referral_code with the session token attached.
     */
    public static void applyReferralCode(final ErrorHandlingCallback<JsonObject> callback, String promoCode) {
        UserService service = ApiClient.createAuthenticatedService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.applyReferralCode(
                AppUtils.createFormRequestBody(promoCode)
        );
        call.enqueue(callback);
    }

    /**
     * The reply parses into AccountStatus from the model2 package rather than a raw JsonObject;
     * only the phone part is sent.
     */
    public static void checkAccount(final ErrorHandlingCallback<AccountStatus> callback, String phone) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<AccountStatus>> call = service.checkAccount(
                AppUtils.createFormRequestBody(phone)
        );
        call.enqueue(callback);
    }

    /**
     * birthDate and email are passed on exactly as given; no formatting or validation happens
     * here.
     */
    public static void requestForgotPinOtp(final ErrorHandlingCallback<JsonObject> callback, String phone, String birthDate, String email) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.requestForgotPinOtp(
                AppUtils.createFormRequestBody(phone),
                AppUtils.createFormRequestBody(birthDate),
                AppUtils.createFormRequestBody(email)
        );
        call.enqueue(callback);
    }

    /**
     * Sends the same two parts as requestLoginOtp but posts them to auth-jakone/login. The reply
     * stays a raw JsonObject, and nothing in this method stores a token.
     */
    public static void login(final ErrorHandlingCallback<JsonObject> callback, String phone, String pin) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.login(
                AppUtils.createFormRequestBody(phone),
                AppUtils.createFormRequestBody(pin)
        );
        call.enqueue(callback);
    }

    /**
     * Arguments map to parts by position: nama goes to name, tempat to birth_place, tglLahir to
     * birth_date and promoCode to referral_code. Swapping two String arguments would send them
     * under the wrong part names without any compile error.
     */
    public static void register(final ErrorHandlingCallback<JsonObject> callback, String phone, String nama, String email, String gender,
                                String tempat, String tglLahir, String otp, String pin, String promoCode) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.register(
                AppUtils.createFormRequestBody(phone),
                AppUtils.createFormRequestBody(nama),
                AppUtils.createFormRequestBody(email),
                AppUtils.createFormRequestBody(gender),
                AppUtils.createFormRequestBody(tempat),
                AppUtils.createFormRequestBody(tglLahir),
                AppUtils.createFormRequestBody(otp),
                AppUtils.createFormRequestBody(pin),
                AppUtils.createFormRequestBody(promoCode)
        );
        call.enqueue(callback);
    }

    /**
     * verifToken is sent as the token part alongside phone and otp.
     */
    public static void checkForgotPinOtp(final ErrorHandlingCallback<JsonObject> callback, String phone, String verifToken, String otp) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.checkForgotPinOtp(
                AppUtils.createFormRequestBody(phone),
                AppUtils.createFormRequestBody(verifToken),
                AppUtils.createFormRequestBody(otp)
        );
        call.enqueue(callback);
    }

    /**
     * verifToken goes out as token and tokenOtp as otp_verification_token; both are Strings, so
     * swapping them compiles but sends each under the other's name.
     */
    public static void resetPin(final ErrorHandlingCallback<JsonObject> callback, String phone, String verifToken, String tokenOtp, String pin) {
        UserService service = ApiClient.createService(UserService.class);
        Call<ApiResponse<JsonObject>> call = service.resetPin(
                AppUtils.createFormRequestBody(phone),
                AppUtils.createFormRequestBody(verifToken),
                AppUtils.createFormRequestBody(tokenOtp),
                AppUtils.createFormRequestBody(pin)
        );
        call.enqueue(callback);
    }

    interface UserService {

        @Multipart
        @POST("auth-jakone/request-register-otp")
        Call<ApiResponse<JsonObject>> requestRegisterOtp(
                @Part("phone") RequestBody phone
        );

        @Multipart
        @POST("auth-jakone/register")
        Call<ApiResponse<JsonObject>> register(
                @Part("phone") RequestBody phone,
                @Part("name") RequestBody name,
                @Part("email") RequestBody email,
                @Part("gender") RequestBody gender,
                @Part("birth_place") RequestBody birthPlace,
                @Part("birth_date") RequestBody birthDate,
                @Part("otp") RequestBody otp,
                @Part("pin") RequestBody pin,
                @Part("referral_code") RequestBody referralCode
        );

        @Multipart
        @POST("auth-jakone/request-login-otp")
        Call<ApiResponse<JsonObject>> requestLoginOtp(
                @Part("phone") RequestBody phone,
                @Part("pin") RequestBody pin
        );

        @Multipart
        @POST("auth-jakone/login")
        Call<ApiResponse<JsonObject>> login(
                @Part("phone") RequestBody phone,
                @Part("pin") RequestBody pin
        );

        @Multipart
        @POST("auth-jakone/check-account")
        Call<ApiResponse<AccountStatus>> checkAccount(
                @Part("phone") RequestBody phone
        );

        @Multipart
        @POST("auth-jakone/request-forgot-pin")
        Call<ApiResponse<JsonObject>> requestForgotPinOtp(
                @Part("phone") RequestBody phone,
                @Part("birth_date") RequestBody birthDate,
                @Part("email") RequestBody email
        );

        @Multipart
        @POST("auth-jakone/forgot-pin-check-otp")
        Call<ApiResponse<JsonObject>> checkForgotPinOtp(
                @Part("phone") RequestBody phone,
                @Part("token") RequestBody token,
                @Part("otp") RequestBody otp
        );

        /**
         * Retrofit adds parts to the multipart body in parameter order, so these four go out as
         * phone, token, otp_verification_token, pin.
         */
        @Multipart
        @POST("auth-jakone/forgot-pin")
        Call<ApiResponse<JsonObject>> resetPin(
                @Part("phone") RequestBody phone,
                @Part("token") RequestBody token,
                @Part("otp_verification_token") RequestBody verificationToken,
                @Part("pin") RequestBody pin
        );

        @Multipart
        @POST("auth-jakone/referral-code")
        Call<ApiResponse<JsonObject>> applyReferralCode(
                @Part("referral_code") RequestBody promoCode
        );
    }

    /**
     * Holds the auth-prefixed endpoints. checkToken is a GET, so its device token is a query
     * parameter rather than a part.
     */
    interface AuthService {

        @Multipart
        @POST("auth/verify-phone")
        Call<ApiResponse<JsonObject>> verifyPhone(
                @Part("phone") RequestBody phone,
                @Part("otp") RequestBody otp
        );

        @Multipart
        @POST("auth/logout")
        Call<ApiResponse<JsonObject>> logout(
                @Part("zzz") RequestBody body
        );

        @GET("auth/check-token")
        Call<ApiResponse<JsonObject>> checkToken(
                @Query("device_token") String deviceToken
        );
    }
}
