/*
 * Holds the application-wide Context taken from whatever Context is passed in, together with the
 * shared RequestUtils.DEFAULTS store and a new AppHelper.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public final class AppEnvironment {
    public final Context appContext;
    public final ImageRequestDefaults store;
    public final AppHelper helper;

    public AppEnvironment(Context context) {
        this.appContext = context.getApplicationContext();
        this.store = RequestUtils.DEFAULTS;
        this.helper = new AppHelper();
    }
}
