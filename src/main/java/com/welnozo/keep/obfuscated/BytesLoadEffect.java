package com.welnozo.keep.obfuscated;

/**
 * Decodes a bead pack from the input string and bytes, passing false as the third argument.
 */
public final class BytesLoadEffect extends CoroutineLambda implements TwoArgFunction {
    public final byte[] $bytes;
    public final String $input;
    public Object L$0;

    public BytesLoadEffect(String str, byte[] bArr, ContinuationRef continuation) {
        super(2, continuation);
        this.$input = str;
        this.$bytes = bArr;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        BytesLoadEffect bytesLoadEffect = new BytesLoadEffect(this.$input, this.$bytes, continuation);
        bytesLoadEffect.L$0 = obj;
        return bytesLoadEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BytesLoadEffect) create((CoroutineHost) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSignal coroutineSignal = CoroutineSignal.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        CoroutineHost coroutineHost = (CoroutineHost) this.L$0;

        byte[] bArr = this.$bytes;
        String str = this.$input;
        Object objWrapFailure;
        try {
            // Any Throwable from the decode is caught here, Errors included, and wrapped as a
            // failure value. A null result therefore means the decode failed or decodeBeadPack
            // itself returned null.
            objWrapFailure = BeadPackRenderer.decodeBeadPack(str, bArr, false);
        } catch (Throwable th) {
            objWrapFailure = Utf8CodecUtils.wrapFailure(th);
        }
        // A failed decode yields null instead of the failure
        return objWrapFailure instanceof FailedOutcome ? null : objWrapFailure;
    }
}
