/*
 * Builds the Retrofit services used by the API classes. A lazily created singleton owns one
 * Retrofit.Builder with a lenient Gson converter and a base URL, and its client is built from a
 * shared static OkHttp builder. createAuthenticatedService installs an AuthInterceptor for the
 * current session token on that client, while createService builds from whatever client the
 * builder holds at that moment. Each call builds a new Retrofit instance.
 */
package com.brivatix.dki.ancol.net;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.brivatix.dki.ancol.data.SessionPrefs;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static ApiClient instance;
    private static OkHttpClient.Builder clientBuilder;
    private final Retrofit.Builder retrofitBuilder;

    static {
        // The 30-second timeouts live on the shared builder, so each client rebuilt later keeps
        // them.
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
    }

    private ApiClient() {

        GsonBuilder gsonBuilder = new GsonBuilder()
                .setLenient()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        Gson gson = gsonBuilder.create();

        this.retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(System.getProperty("ancol.api.url", "https://wallet.example/api/"));
        retrofitBuilder.client(clientBuilder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static synchronized ApiClient getInstance() {
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        return ApiClient.instance;
    }

    public static <S> S createAuthenticatedService(Class<S> serviceClass) {
        Retrofit.Builder builder = ApiClient.getInstance().retrofitBuilder;

        String token = SessionPrefs.getInstance().getToken();
        Interceptor interceptor = new AuthInterceptor(token);

        // contains relies on AuthInterceptor.equals. With token abc installed, another call with
        // abc skips the rebuild, while token xyz clears the list and installs a new client.
        if (!clientBuilder.interceptors().contains(interceptor)) {
            // Only AuthInterceptors are added here: the previous token's one makes way for this one
            clientBuilder.interceptors().clear();
            clientBuilder.addInterceptor(interceptor);
            builder.client(clientBuilder.build());
        }

        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * No interceptor is added here, but the shared builder's client keeps the last AuthInterceptor
     * installed, so requests made after any authenticated call send that token too.
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit.Builder builder = ApiClient.getInstance().retrofitBuilder;
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }
}
