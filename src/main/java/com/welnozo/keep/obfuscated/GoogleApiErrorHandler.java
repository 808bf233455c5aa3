/*
 * Handler that acts on message code 1 by asking PlayServicesAvailability for the availability
 * status against PlayServicesVersion.VERSION_CODE. For statuses 1, 2, 3 or 9 it shows an error
 * notification, carrying a resolution PendingIntent when one exists. Any other message code is
 * logged under the tag GoogleApiAvailability and dropped.
 */
package com.welnozo.keep.obfuscated;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class GoogleApiErrorHandler extends LooperHandler {
    public final PlayServicesAvailability apiAvailability;
    public final Context appContext;
    
    public GoogleApiErrorHandler(final PlayServicesAvailability apiAvailability, final Context context) {
        // Uses the constructing thread's looper, or the main looper when that thread has none, so
        // the handler can be built on a thread without a looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        this.apiAvailability = apiAvailability;
        // Keeps the application context rather than the given one, so a short-lived context passed
        // in is not retained by the handler.
        this.appContext = context.getApplicationContext();
    }
    
    @Override
    public final void handleMessage(final Message message) {
        final int what = message.what;
        if (what != 1) {
            final StringBuilder sb = new StringBuilder("Don't know how to handle this message: ");
            sb.append(what);
            Log.w("GoogleApiAvailability", sb.toString());
            return;
        }
        final int minVersion = PlayServicesVersion.VERSION_CODE;
        final PlayServicesAvailability apiAvailability = this.apiAvailability;
        final Context context = this.appContext;
        final int status = apiAvailability.checkAvailability(context, minVersion);
        final int defaultCount = FlagHolder.DEFAULT_COUNT;
        // Any other status ends here with no notification.
        if (status != 1 && status != 2 && status != 3 && status != 9) {
            return;
        }
        final Intent intent = apiAvailability.getResolutionIntent(context, status, "n");
        // When there is no resolution intent, the notification is shown without a PendingIntent.
        apiAvailability.showErrorNotification(context, status, (intent == null) ? null : PendingIntent.getActivity(context, 0, intent, 201326592));
    }
}
