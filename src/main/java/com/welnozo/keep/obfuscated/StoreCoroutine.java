package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body of ArtworkStorage.store, run on the IO dispatcher: puts the artwork into the list (an entry
 * with the same id is replaced where it stands, a new one goes first as the newest), then writes
 * the index and tells observers.
 */
public final class StoreCoroutine implements Function2 {
    public final Artwork artwork;
    public final ArtworkStorage storage;

    public StoreCoroutine(Artwork artwork, ArtworkStorage storage) {
        this.artwork = artwork;
        this.storage = storage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        List current = (List) this.storage.artworks.getValue();
        ArrayList updated = new ArrayList(current.size() + 1);
        boolean replaced = false;
        for (Object item : current) {
            if (Intrinsics.areEqual(((Artwork) item).id, this.artwork.id)) {
                updated.add(this.artwork);
                replaced = true;
            } else {
                updated.add(item);
            }
        }
        if (!replaced) {
            updated.add(0, this.artwork);
        }
        this.storage.artworks.setValue(updated);
        this.storage.saveArtworkList();
        this.storage.invalidate();
        return Unit.INSTANCE;
    }
}
