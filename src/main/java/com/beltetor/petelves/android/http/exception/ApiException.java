/*
 * Carries a numeric code along with the user-facing message and the original cause, so subscribers
 * can branch on getCode and display getMessage.
 */
package com.beltetor.petelves.android.http.exception;

/**
 * 请求失败（HTTP 错误、网络错误或其他异常），带错误码和给用户看的提示
 */
public class ApiException extends Exception {

    /**
     * HTTP 状态码；网络错误为 NETWORK_ERROR，其他为 UNKNOWN
     */
    public static final int NETWORK_ERROR = 1002;
    public static final int UNKNOWN = 1000;

    private int code;

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
