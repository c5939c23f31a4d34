/*
 * Retrofit callback that unpacks the ApiResponse envelope and leaves the error flag to the
 * subclass on success. On an HTTP 2xx reply it copies code, message and data into its public
 * fields and always calls onSuccess with the envelope's error flag. Any other status or transport
 * failure ends in onError, with a message chosen by status range.
 */
package com.brivatix.dki.ancol.net;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BooleanErrorHandlingCallback<T> implements Callback<ApiResponse<T>> {

 /**
  * Starts true, so on a fresh instance a 2xx reply without a body reaches onSuccess flagged as an
  * error, with data still null.
  */
 public boolean hasError = true;
    public T data;
    public String message;
    public int statusCode = 0;

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {

        if (response.isSuccessful()) {
            if (response.body() != null) {
                this.hasError = response.body().error;
                this.statusCode = response.body().code;
                this.message = response.body().message;
                this.data = response.body().data;
            } else {
                message = "Something bad happen";
            }

            onSuccess(data, hasError, message);
        } else {

            try {
                Gson errorConverter = new Gson();
                this.statusCode = response.code();

                String msg;

                // Any 4xx gets the fixed not-available text without reading the error body. An API
                // message sent with a 4xx is therefore not shown, and no stored token is cleared
                // here.
                if (statusCode >= 400 && statusCode < 500) {
                    msg = "Halaman ini sudah tidak tersedia.\n\n" +
                            "Klik tombol di bawah untuk kembali ke home.";

                    this.message = msg;
                } else if (response.code() >= 500 & response.code() < 600) {
                    this.message = "Mohon maaf, server kami sedang mengalami kendala.\n\n" +
                            "Silahkan coba muat ulang dalam beberapa saat.";
                } else {
                    // Statuses outside 2xx, 4xx and 5xx land here. The error body is parsed as an
                    // envelope, and its message replaces the default when it is non-empty.
                    msg = "Something bad happen";
                    ApiResponse error = errorConverter.fromJson(response.errorBody().string(), ApiResponse.class);

                    if (!TextUtils.isEmpty(error.message)) {
                        msg = error.message;
                    }

                    this.message = msg;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block gives each non-2xx reply exactly one onError call, even when
                // reading the body throws IOException and message keeps its earlier value.
                onError(this.message);
            }

        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {

        String message = t.getMessage();
        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
            message = "Koneksi internet sedang terputus.\n\n" +
                    "Silahkan periksa koneksi internet anda dan coba muat ulang halaman kembali.";
        }

        onError(message);
    }

    public abstract void onSuccess(T data, boolean hasError, String message);

    public abstract void onError(String error);
}
