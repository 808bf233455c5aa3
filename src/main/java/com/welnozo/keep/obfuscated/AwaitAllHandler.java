/*
 * Completion handler registered on one task of a group; it shares a CompletionCounter and a
 * waiting continuation with its sibling handlers. On failure it resumes the continuation
 * exceptionally if tryResume accepts that, then disposes any handle held in _disposer. On success
 * it decrements the shared counter. The handler that brings the counter to zero gathers every
 * task's await() result in array order and resumes the continuation with that list.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitAllHandler extends JobDisposableNode {
    public final CompletionCounter parent;
    public final CancellableContinuation2 continuation;
    public static final AtomicReferenceFieldUpdater DISPOSER_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(AwaitAllHandler.class, Object.class, "_disposer");
    @FieldMarker5
    @Nullable2
    private volatile Object _disposer;

    public DisposableHandle handle;

    public AwaitAllHandler(CompletionCounter partResultMap, CancellableContinuation2 partListResults) {
        super();
        this.parent = partResultMap;
        this.continuation = partListResults;
    }

    @Override
    public final void onCancellation(Throwable exceptionOrNull) {
        CancellableContinuation2 contination = this.continuation;
        if (exceptionOrNull != null) {
            contination.getClass();
            CompletionState makeCancelling = contination.tryResume(null, new CompletedExceptionally(false, exceptionOrNull));
            if (makeCancelling != null) {
                contination.completeResume(makeCancelling);
                ChildHandle childHandle = (ChildHandle) DISPOSER_UPDATER.get(this);
                if (childHandle != null) {
                    childHandle.dispose();
                    return;
                }
                return;
            }
            return;
        }
        // Only the last success resumes: with three tasks the counter goes 3, 2, 1, 0, and only
        // the handler that sees 0 builds the list.
        if (CompletionCounter.UPDATER.decrementAndGet(this.parent) == 0) {
            CoroutineTask[] deferredArr = this.parent.tasks;
            ArrayList arrayList = new ArrayList(deferredArr.length);
            for (CoroutineTask deferred : deferredArr) {
                arrayList.add(deferred.await());
            }
            contination.resumeWith(arrayList);
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // A null argument means normal completion.
        onCancellation((Throwable) p1);
        return UnitValue.INSTANCE;
    }
}
