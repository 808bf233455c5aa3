/*
 * Suspend lambda over a DataStore MutablePreferences. It removes the stored scroll index, the
 * scroll offset and the per-category scroll offsets, then sets the scroll version key to 3. create
 * binds the preferences to a fresh instance, and invoke runs that instance at once. invokeSuspend
 * never suspends and returns UnitValue.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class ResetScrollStateAction extends SuspendLambda implements SuspendFunction2 {
    public Object preferences;

    public ResetScrollStateAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetScrollStateAction action = new ResetScrollStateAction(2, continuation);
        action.preferences = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences mutablePreferences = (MutablePreferences) obj;
        // A fresh instance per call keeps the preferences field from being shared between edits.
        return ((ResetScrollStateAction) create(mutablePreferences, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        mutablePreferences = (MutablePreferences) this.preferences;
        // Removing a key that is absent leaves the preferences unchanged.
        mutablePreferences.remove(ScrollPreferenceKeys.scrollIndexKey);
        mutablePreferences.remove(ScrollPreferenceKeys.scrollOffsetKey);
        mutablePreferences.remove(PreferencesKeys.stringKey("materialPlaza.scrollOffsetsByCategory"));
        mutablePreferences.set(ScrollPreferenceKeys.scrollVersionKey, new Integer(3));
        return UnitValue.INSTANCE;
    }
}
