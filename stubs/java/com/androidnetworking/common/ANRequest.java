/*
 * Replacement of the networking library's request (see AndroidNetworking): a GET run on OkHttp's
 * threads, its answer delivered on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();

    private final GetRequestBuilder builder;

    private ANRequest(GetRequestBuilder builder) {
        this.builder = builder;
    }

    public void getAsString(final StringRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl url = HttpUrl.parse(builder.url);
        if (url == null) {
            main.post(() -> listener.onError(new ANError("not an http(s) address: " + builder.url, null)));
            return;
        }
        OkHttpClient client = builder.client != null ? builder.client : DEFAULT_CLIENT;
        client.newCall(new Request.Builder().url(url).tag(builder.tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    final String body = r.body().string();
                    if (r.isSuccessful()) {
                        main.post(() -> listener.onResponse(body));
                    } else {
                        // An error status gives an ANError holding only "HTTP" and the code, and
                        // the body read above is dropped; the library's ANError carries the error
                        // code and body.
                        main.post(() -> listener.onError(new ANError("HTTP " + r.code(), null)));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final String url;
        private Object tag;
        private OkHttpClient client;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** OkHttp runs requests in the order they come, so the priority is taken and not used. */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public GetRequestBuilder setOkHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
