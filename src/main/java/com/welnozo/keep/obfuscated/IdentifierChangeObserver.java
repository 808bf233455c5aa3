/*
 * On each change notification, sends a typed message carrying identifierId through
 * ArtworkMediaHelper, but only after identifierClient has been set; until then it logs an error
 * and sends nothing.
 */
package com.welnozo.keep.obfuscated;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

public final class IdentifierChangeObserver extends ContentObserver {
    public int identifierId;
    public ArtworkMediaHelper identifierClient;

    public IdentifierChangeObserver(Handler handler) {
        super(handler);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        if (this.identifierClient != null) {
            ArtworkMediaHelper.sendTypedMessage(this.identifierId);
        } else {
            Log.e("VMS_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
