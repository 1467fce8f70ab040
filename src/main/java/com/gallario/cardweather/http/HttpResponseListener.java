package com.gallario.cardweather.http;

/**
 * Callback for HttpRequestTask: an error text or the decoded body.
 */
public interface HttpResponseListener {
    void onFailed(String error);

    void onSuccess(String response);
}
