/* Stand-in for the unpublished com.sdk log helper: Logger.log writes a debug line to logcat. */
package com.sdk.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
