package com.welnozo.keep.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Body of ArtworkStorage.remove, run on the IO dispatcher: DeleteItemFilesCoroutine deletes the
 * artwork's files, drops it from the list, writes the index and tells observers.
 */
public final class RemoveCoroutine implements Function2 {
    public final Artwork artwork;
    public final ArtworkStorage storage;

    public RemoveCoroutine(Artwork artwork, ArtworkStorage storage) {
        this.artwork = artwork;
        this.storage = storage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new DeleteItemFilesCoroutine(this.artwork, this.storage).run((Continuation) continuation);
    }
}
