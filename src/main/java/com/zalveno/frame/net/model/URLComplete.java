/*
 * Immutable holder for one request's outcome text, passed to the success or failure callback.
 */
package com.zalveno.frame.net.model;

/**
 * 一次网络请求的结果
 */
public class URLComplete {
    private String message; // 返回的报文, 失败时为错误信息

    public URLComplete(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
