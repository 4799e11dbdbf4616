/* Backend stand-in: the failure a handler throws; the server answers {"error":code,"message":message}. */
package com.dorronor.shbbiz.server;

public final class ApiError extends RuntimeException {
    /** The code of an ordinary refusal (wrong password, wrong code, missing field...). */
    public static final String FAIL = "201";
    private static final long serialVersionUID = 1L;

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError fail(String message) {
        return new ApiError(FAIL, message);
    }
}
