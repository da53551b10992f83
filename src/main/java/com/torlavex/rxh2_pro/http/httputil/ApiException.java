/*
 * Checked exception that carries a numeric error code alongside its message.
 */
package com.torlavex.rxh2_pro.http.httputil;

/**
 * 服务器返回的业务错误: code 不为 0 时抛出, getMessage 为服务器的 message
 */
public class ApiException extends Exception {

    /**
     * Read back through getErrCode to tell error kinds apart.
     */
    private final int errCode;

    public ApiException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
