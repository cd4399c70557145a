/*
 * Replacement of the networking library's entry point (the library is served by no registry here):
 * only what the app calls, handing the real work to OkHttp.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
