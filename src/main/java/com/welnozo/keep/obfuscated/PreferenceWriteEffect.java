/*
 * An edit block that writes one string value under a given preferences key into the
 * MutablePreferences it is invoked with. create keeps the receiving preferences in L$0 alongside
 * the captured key and value. invoke passes the preferences and continuation through create before
 * running invokeSuspend. invokeSuspend performs the single set and returns UnitValue without
 * suspending, so each invocation writes exactly one entry.
 */
package com.welnozo.keep.obfuscated;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class PreferenceWriteEffect extends CoroutineLambda implements TwoArgFunction {
    public final Preferences.Key $key;
    public final String $value;
    public Object L$0;

    public PreferenceWriteEffect(Preferences.Key key, String str, ContinuationRef continuation) {
        super(2, continuation);
        this.$key = key;
        this.$value = str;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        PreferenceWriteEffect preferenceWriteEffect = new PreferenceWriteEffect(this.$key, this.$value, continuation);
        preferenceWriteEffect.L$0 = obj;
        return preferenceWriteEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceWriteEffect) create((MutablePreferences) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSignal coroutineSignal = CoroutineSignal.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        ((MutablePreferences) this.L$0).set(this.$key, this.$value);
        return UnitValue.INSTANCE;
    }
}
