/*
 * An unchecked exception that keeps the server's error code as a string and uses the server's text
 * as its message.
 */
package com.biz.httputils.net;

/**
 * A response whose error code is not "0".
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
