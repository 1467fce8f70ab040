/*
 * Fetches a URL with a GET request and reports the body or an error text to one listener. run
 * blocks until the request is done, so callers run it off the main thread. It makes up to
 * retryCount attempts, stopping at the first HTTP 200, then reads and decodes the body.
 */
package com.gallario.cardweather.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestTask implements Runnable {
    private HttpResponseListener listener;
    /**
     * Each attempt lowers this count and it is never reset. A second run on the same instance
     * still makes one attempt, because the loop checks the count after the attempt.
     */
    private int retryCount = 2;
    private String url;

    public HttpRequestTask(String url) {
        this.url = url;
    }

    private HttpURLConnection openConnection() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(false);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    public void setListener(HttpResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        int responseCode = -1;
        IOException exception = null;
        boolean success = false;
        // Trace: the first attempt returns 500, so the count drops to 1; the second attempt
        // throws, so the count drops to 0 and the loop ends.
        do {
            try {
                connection = openConnection();
                responseCode = connection.getResponseCode();
                this.retryCount--;
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    success = true;
                }
            } catch (IOException ex) {
                exception = ex;
                // a failed attempt also uses up a retry
                this.retryCount--;
            }
        } while (!success && this.retryCount > 0);
        // With no listener set, the outcome is discarded.
        if (this.listener != null) {
            if (success) {
                try {
                    InputStream is = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int size = is.read(buffer);
                        if (size == -1) {
                            break;
                        }
                        body.write(buffer, 0, size);
                    }
                    // The body is decoded as UTF-8, and an empty body counts as a failure.
                    String response = body.toString("UTF-8");
                    if (TextUtils.isEmpty(response)) {
                        this.listener.onFailed("no response");
                        return;
                    } else {
                        this.listener.onSuccess(response);
                        return;
                    }
                } catch (IOException ex) {
                    this.listener.onFailed(ex.toString());
                    return;
                }
            }
            // A received status code takes priority over a later exception. In the trace above,
            // the listener gets "code:500".
            if (responseCode != -1) {
                this.listener.onFailed("code:" + responseCode);
            } else if (exception != null) {
                this.listener.onFailed(exception.toString());
            }
        }
    }
}
