/*
 * A suspend lambda that edits DataStore MutablePreferences by removing two keys held by
 * MaterialSearchHistory, recentQueriesKey and lastQueryKey. create copies the preferences argument
 * into a fresh instance. invoke builds that copy and runs its body at once. invokeSuspend then
 * does both removals without suspending and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import androidx.datastore.preferences.core.MutablePreferences;

public final class ClearPreferencesAction extends CoroutineLambda implements TwoArgFunction {
    /**
     * Holds the preferences given to create; invokeSuspend casts and reads it, so create must run
     * before invokeSuspend.
     */
    public Object L$0;

    public ClearPreferencesAction(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        ClearPreferencesAction clearPreferencesAction = new ClearPreferencesAction(2, continuation);
        clearPreferencesAction.L$0 = value;
        return clearPreferencesAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        ClearPreferencesAction clearPreferencesAction = (ClearPreferencesAction) create((MutablePreferences) preferences, (ContinuationHandle) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        clearPreferencesAction.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any preference is touched.
        Utf8CodecUtils.throwIfFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        mutablePreferences.remove(MaterialSearchHistory.recentQueriesKey);
        mutablePreferences.remove(MaterialSearchHistory.lastQueryKey);
        return UnitValue.INSTANCE;
    }
}
