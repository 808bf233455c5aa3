package com.welnozo.keep.obfuscated;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Body of ArtworkStorage.remove, run on the IO dispatcher: drops the artwork from the list,
 * deletes its project, preview and original files, then writes the index and tells observers.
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
        List current = (List) this.storage.artworks.getValue();
        ArrayList remaining = new ArrayList(current.size());
        for (Object item : current) {
            if (!Intrinsics.areEqual(((Artwork) item).id, this.artwork.id)) {
                remaining.add(item);
            }
        }
        this.storage.artworks.setValue(remaining);
        new File(this.storage.directory, this.artwork.projectDataName).delete();
        if (this.artwork.previewImageName != null) {
            new File(this.storage.directory, this.artwork.previewImageName).delete();
        }
        if (this.artwork.originalImageName != null) {
            new File(this.storage.directory, this.artwork.originalImageName).delete();
        }
        this.storage.saveArtworkList();
        this.storage.invalidate();
        return Unit.INSTANCE;
    }
}
