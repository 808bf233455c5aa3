/*
 * Coroutine body that removes the BEAD_PATTERN entry from the view model's previewCache and
 * returns whatever that remove call returns. create binds the same view model to a fresh instance,
 * and invoke runs the body at once, with no suspension point.
 */
package com.welnozo.keep.obfuscated;

public final class PatternRemover extends SuspendLambda implements SuspendFunction2 {
    public final ImportPreviewViewModel owner;

    public PatternRemover(ImportPreviewViewModel importPreviewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = importPreviewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PatternRemover(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PatternRemover) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        return this.owner.previewCache.remove(ImportMode.BEAD_PATTERN);
    }
}
