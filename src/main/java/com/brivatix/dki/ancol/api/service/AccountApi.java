/*
 * Starts account calls for the signed-in user. Each static method builds an AccountService through
 * ApiClient.createAuthenticatedService, so the stored session token goes out in the Authorization
 * header. It then enqueues the Retrofit call, and the reply reaches the given
 * ErrorHandlingCallback asynchronously, already unwrapped from the ApiResponse envelope.
 */
package com.brivatix.dki.ancol.api.service;

import com.google.gson.JsonObject;

import com.brivatix.dki.ancol.model.UserProfile;
import com.brivatix.dki.ancol.net.ApiClient;
import com.brivatix.dki.ancol.net.ApiResponse;
import com.brivatix.dki.ancol.net.ErrorHandlingCallback;
import com.brivatix.dki.ancol.qris.AppUtils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class AccountApi {

    public static void getAccount(final ErrorHandlingCallback<UserProfile> callback) {
        AccountService service = ApiClient.createAuthenticatedService(AccountService.class);
        Call<ApiResponse<UserProfile>> call = service.getAccount();
        call.enqueue(callback);
    }

    public static void requestVerifyEmail(final ErrorHandlingCallback<JsonObject> callback) {
        AccountService service = ApiClient.createAuthenticatedService(AccountService.class);
        Call<ApiResponse<JsonObject>> call = service.requestVerifyEmail();
        call.enqueue(callback);
    }

    /**
     * The OTP text becomes the single multipart part named otp on AccountService.verifyEmail, and
     * the reply payload stays an untyped JsonObject.
     */
    public static void verifyEmail(final ErrorHandlingCallback<JsonObject> callback, String otp) {
        AccountService service = ApiClient.createAuthenticatedService(AccountService.class);
        Call<ApiResponse<JsonObject>> call = service
                .verifyEmail(
                        AppUtils.createFormRequestBody(otp)
                );
        call.enqueue(callback);
    }

    interface AccountService {

        @GET("account")
        Call<ApiResponse<UserProfile>> getAccount();

        /**
         * Plain GET with no parameters; the caller learns the outcome from the envelope's error
         * flag and message.
         */
        @GET("account/request-verify-email")
        Call<ApiResponse<JsonObject>> requestVerifyEmail();

        @Multipart
        @POST("account/verify-email")
        Call<ApiResponse<JsonObject>> verifyEmail(
                @Part("otp") RequestBody otp
        );
    }
}
