package com.brivatix.dki.ancol.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {

    private String authorization;

    public AuthInterceptor(String auth) {
        this.authorization = auth;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Authorization", this.authorization);

        return chain.proceed(builder.build());

    }
}
