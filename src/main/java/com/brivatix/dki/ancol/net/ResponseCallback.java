/*
 * Two-outcome contract: data, code and message on success, or error text.
 */
package com.brivatix.dki.ancol.net;

public interface ResponseCallback<T> {

    void onSuccess(T data, int code, String message);

    void onError(String error);
}
