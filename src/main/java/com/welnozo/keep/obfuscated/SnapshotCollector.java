/*
 * Suspend block that renders the captured project to a bitmap through
 * ArtworkMediaHelper.renderProjectBitmap(snapshot, 144, 4) and returns that bitmap as the
 * coroutine result. invoke builds a fresh instance bound to the given continuation through create
 * and runs invokeSuspend straight away. invokeSuspend rethrows a failed incoming result before
 * rendering and has no suspension point of its own.
 */
package com.welnozo.keep.obfuscated;

public final class SnapshotCollector extends SuspendBlock implements BinaryFunction {
    public final PixelArtProject snapshot;

    public SnapshotCollector(PixelArtProject snapshot, ContinuationHandle continuation) {
        super(2, continuation);
        this.snapshot = snapshot;
    }

    @Override
    public final ContinuationHandle create(Object object, ContinuationHandle continuation) {
        // Each call returns a new instance that shares the same snapshot reference, so the block
        // can be started again with a different continuation.
        return new SnapshotCollector(this.snapshot, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SnapshotCollector)this.create((LaunchScope)object, (ContinuationHandle)object2))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspensionMarker target = SuspensionMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(object);
        return ArtworkMediaHelper.renderProjectBitmap(this.snapshot, 144, 4);
    }
}
