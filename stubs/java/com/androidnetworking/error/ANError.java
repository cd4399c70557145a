/* Replacement of the networking library's error (see AndroidNetworking). */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
