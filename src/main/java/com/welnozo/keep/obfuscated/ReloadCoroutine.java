package com.welnozo.keep.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Body of ArtworkStorage.reload, run on the IO dispatcher: re-reads the index from disk.
 */
public final class ReloadCoroutine implements Function2 {
    public final ArtworkStorage storage;

    public ReloadCoroutine(ArtworkStorage storage) {
        this.storage = storage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        this.storage.loadIndex();
        return Unit.INSTANCE;
    }
}
