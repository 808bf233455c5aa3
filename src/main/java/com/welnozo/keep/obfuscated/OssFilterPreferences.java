package com.welnozo.keep.obfuscated;

import android.app.Application;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

public abstract class OssFilterPreferences {
    public static final Preferences.Key OSS_FILTER_KEY;

    static {
        OSS_FILTER_KEY = PreferencesKeys.stringKey("readyMade.selectedOSSFilter");
    }

    /**
     * An empty string is not saved. The method returns COROUTINE_SUSPENDED when the edit suspends,
     * and Unit otherwise.
     */
    public static Object saveSelectedFilter(Application application, String str, SuspendLambda continuation) {
        if (str.length() != 0) {
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            PropertyRef property = OssFilterStore.delegatedProperties[0];
            Object edit = PreferencesKt.edit((DataStore) OssFilterStore.dataStore.getValue(applicationContext, property), new SetStringPreferenceAction(str, (Continuation) null), continuation);
            if (edit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return edit;
            }
        }
        return UnitValue.INSTANCE;
    }
}
