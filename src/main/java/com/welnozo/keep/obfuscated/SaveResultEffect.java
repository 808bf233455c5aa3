/*
 * A coroutine body that applies the outcome of a save-to-album operation to four Compose states.
 * It always clears the saving flag first, then inspects the captured result through
 * ResultChecker.exceptionOf. With no exception it sets the success flag; with one, it stores the
 * exception message and raises the error flag. create rebuilds the lambda with the same captured
 * result and states, and invoke runs create then invokeSuspend without suspending.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class SaveResultEffect extends CoroutineLambda implements TwoArgFunction {
    public final MutableState $errorMessage$delegate;
    public final MutableState $errorState$delegate;
    public final Object $result;
    public final MutableState $saving$delegate;
    public final MutableState $success$delegate;

    public SaveResultEffect(Object obj, MutableState mutableState, MutableState mutableState2,
            MutableState mutableState3, MutableState mutableState4, ContinuationRef continuation) {
        super(2, continuation);
        this.$result = obj;
        this.$saving$delegate = mutableState;
        this.$success$delegate = mutableState2;
        this.$errorMessage$delegate = mutableState3;
        this.$errorState$delegate = mutableState4;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new SaveResultEffect(this.$result, this.$saving$delegate, this.$success$delegate,
                this.$errorMessage$delegate, this.$errorState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveResultEffect) create((CoroutineHost) obj, (ContinuationRef) obj2)).invokeSuspend(
                UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSignal coroutineSignal = CoroutineSignal.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        // Clearing saving first means the busy indicator drops whether the save succeeded or
        // failed.
        this.$saving$delegate.setValue(Boolean.FALSE);
        Object obj2 = this.$result;
        Throwable thExceptionOf = ResultChecker.exceptionOf(obj2);
        if (thExceptionOf == null) {
            // A successful result must be a List or null, because of this cast.
            List list = (List) obj2;
            this.$success$delegate.setValue(Boolean.TRUE);
        } else {
            String message = thExceptionOf.getMessage();
            // A null exception message falls back to a fixed Chinese text saying the save to the
            // album failed.
            if (message == null) {
                message = "保存到相册失败";
            }
            this.$errorMessage$delegate.setValue(message);
            this.$errorState$delegate.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }
}
