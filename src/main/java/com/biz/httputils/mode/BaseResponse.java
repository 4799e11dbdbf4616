/*
 * A read-only envelope; error is a String, so success is tested by comparing it with the text "0",
 * not with a number.
 */
package com.biz.httputils.mode;

/**
 * The typed API envelope {error, message, data}; error "0" means success.
 */
public class BaseResponse<T> {
    private String error;
    private String message;
    private T data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
