// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
