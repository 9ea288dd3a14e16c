/*
 * Receives one request's outcome: the response body on success, the error text on failure.
 */
package com.zalveno.frame.net.inter;

import com.zalveno.frame.net.model.URLComplete;

/**
 * 网络请求结果回调
 */
public interface URLCallBack {
    void onSucess(URLComplete urlComplete);

    void onFail(URLComplete urlComplete);
}
