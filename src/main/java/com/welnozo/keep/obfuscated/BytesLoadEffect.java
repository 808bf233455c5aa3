/*
 * A coroutine body that decodes the captured string and byte array into a bead pack, turning any
 * thrown decode error into a null result instead of propagating it. The constructors build a
 * template instance. create copies the captured input and bytes into a fresh instance bound to a
 * continuation and keeps the scope argument in L$0. invoke chains create with invokeSuspend, and
 * the body finishes in that one call without suspending.
 */
package com.welnozo.keep.obfuscated;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BytesLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] $bytes;
    public final String $input;
    public Object L$0;

    public BytesLoadEffect(String str, byte[] bArr) {
        this(str, bArr, null);
    }

    public BytesLoadEffect(String str, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.$input = str;
        this.$bytes = bArr;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BytesLoadEffect bytesLoadEffect = new BytesLoadEffect(this.$input, this.$bytes, continuation);
        // The scope passed to create is stored here so invokeSuspend can read it back from L$0.
        bytesLoadEffect.L$0 = obj;
        return bytesLoadEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BytesLoadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSignal = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineHost = (CoroutineScope) this.L$0;

        byte[] bArr = this.$bytes;
        String str = this.$input;
        Object objWrapFailure;
        try {
            // The trailing false goes to the decoder unchanged. Every Throwable, errors included,
            // is caught and wrapped by createFailure, so a decode that returns null and one that
            // throws look the same to the caller.
            objWrapFailure = BeadPackRenderer.decodeBeadPack(str, bArr, false);
        } catch (Throwable th) {
            objWrapFailure = ResultKt.createFailure(th);
        }
        // A failed decode yields null instead of the failure
        return objWrapFailure instanceof Result.Failure ? null : objWrapFailure;
    }
}
