/*
 * Forwards each boolean to the host's handler as a message with what=1 and the boxed value as its
 * object, so handling happens on that handler's thread.
 */
package com.welnozo.keep.obfuscated;

import android.os.Handler;

public final class HandlerNotifier implements BooleanCallback {
    public final HandlerHost host;

    public HandlerNotifier(HandlerHost host) {
        this.host = host;
    }

    @Override
    public final void invoke(boolean value) {
        Handler handler = this.host.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(value)));
    }
}
