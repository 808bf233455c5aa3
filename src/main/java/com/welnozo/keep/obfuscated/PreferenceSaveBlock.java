/*
 * A suspend block that receives MutablePreferences and stores the captured value under
 * lastQueryKey and the recent-queries string under recentQueriesKey. Each invoke builds a fresh
 * copy through create, carrying both strings, and then runs invokeSuspend on it.
 */
package com.welnozo.keep.obfuscated;

import androidx.datastore.preferences.core.MutablePreferences;

public final class PreferenceSaveBlock extends SuspendLambda implements Function2 {
    public Object L$0;
    public final String $value;
    public final String $recentQueries;

    public PreferenceSaveBlock(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
        this.$recentQueries = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PreferenceSaveBlock preferenceSaveBlock = new PreferenceSaveBlock(this.$value, this.$recentQueries, continuation);
        // Keeps the preferences receiver in L$0 for invokeSuspend to read.
        preferenceSaveBlock.L$0 = obj;
        return preferenceSaveBlock;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceSaveBlock) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure. After that the body runs to the end without
        // suspending and only sets the two entries on the given preferences.
        ResultKt.throwIfFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        mutablePreferences.set(ItemKeyA.lastQueryKey, this.$value);
        mutablePreferences.set(ItemKeyA.recentQueriesKey, this.$recentQueries);
        return Unit.INSTANCE;
    }
}
