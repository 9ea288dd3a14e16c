// Stand-in for the Tencent XG push SDK's com.tencent.android.tpush.XGPushRegisterResult: only the members this app calls.
package com.tencent.android.tpush;

/**
 * The outcome of registering this device with the push service.
 */
public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    /**
     * The device token the push service gave.
     */
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
