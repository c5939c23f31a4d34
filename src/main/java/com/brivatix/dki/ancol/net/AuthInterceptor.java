/*
 * Adds the session token to each outgoing request as the Authorization header. ApiClient compares
 * instances by token to decide whether to rebuild its client.
 */
package com.brivatix.dki.ancol.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class AuthInterceptor implements Interceptor {

    private String authorization;

    public AuthInterceptor(String auth) {
        this.authorization = auth;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // header() replaces any Authorization value already on the request, and the token is sent
        // exactly as stored, with no scheme prefix added here.
        builder.header("Authorization", this.authorization);

        return chain.proceed(builder.build());

    }

    /**
     * Two interceptors of the same token are equal, so ApiClient adds one only when the token changes.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof AuthInterceptor && Objects.equals(authorization, ((AuthInterceptor) o).authorization);
    }

    @Override
    public int hashCode() {
        // Hashes the same token field that equals compares, so equal interceptors share a hash.
        return Objects.hashCode(authorization);
    }
}
