/*
 * Coroutine body for a DataStore preferences edit. It writes the values list as JSON under
 * MaterialSearchHistory.recentQueriesKey, and when the DF.c check on query and lastQuery holds, it
 * removes lastQueryKey.
 */
package com.welnozo.keep.obfuscated;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.List;

// Datastore 信息更新
public final class PreferencesUpdate extends J20 implements SuspendFunction2 {

    /**
     * Set only on the copy made by create, and cast to MutablePreferences in invokeSuspend.
     */
    public Object preferences;

    public final List values;

    public final String query;

    public final String lastQuery;

    public PreferencesUpdate(List values, String query, String lastQuery, Sk continuation) {
        super(2, continuation);
        this.values = values;
        this.query = query;
        this.lastQuery = lastQuery;
    }

    @Override
    public final Sk create(Object obj, Sk continuation) {
        // Returns a new instance bound to the given preferences, so the original holds no per-call
        // state.
        PreferencesUpdate preferencesUpdate = new PreferencesUpdate(this.values, this.query, this.lastQuery, continuation);
        preferencesUpdate.preferences = obj;
        return preferencesUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a bound copy and runs it at once. Because invokeSuspend has no suspension point,
        // Unit can be returned directly.
        PreferencesUpdate preferencesUpdate = (PreferencesUpdate) create((MutablePreferences) obj, (Sk) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        preferencesUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bl suspended = Bl.COROUTINE_SUSPENDED;
        t80.l(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = MaterialSearchHistory.recentQueriesKey;
        JsonSerializer jsonSerializer = MaterialSearchHistory.gson;
        // Each item is serialized through the nullable-string adapter, so null entries in values
        // are written too.
        mutablePreferences.set(key, jsonSerializer.toJson(new TypeAdapterHolder(NullableStringSerializer.INSTANCE, 0), this.values));
        if (DF.c(this.query, this.lastQuery)) {
            mutablePreferences.remove(MaterialSearchHistory.lastQueryKey);
        }
        return UnitValue.INSTANCE;
    }
}
