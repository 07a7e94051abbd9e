package com.torrotix.glasses.kuaigou.stubserver;

/** An answer with a non-zero code and its message, in place of data. */
public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
