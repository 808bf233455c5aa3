/*
 * Content observer that, on any change, only marks ContentSettingsCache stale and ignores the
 * selfChange argument.
 */
package com.welnozo.keep.obfuscated;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsChangeObserver extends ContentObserver {
    public SettingsChangeObserver(final Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(final boolean b) {
        ContentSettingsCache.stale.set(true);
    }
}
