/*
 * Keeps the saved artworks in memory as a StateFlow list. The list is filled from the index file
 * saved_artworks.json in the app files directory and written back by saveArtworkList, while each
 * artwork's project data and preview image are files under the Artworks directory. Lookups by
 * project id decode project JSON from disk on every call, and preview bytes are cached in
 * ImageCache.shared. invalidate bumps a version counter flow so observers can refresh. store,
 * remove and reload run their coroutines on the IO dispatcher, and one instance is shared through
 * getInstance.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class ArtworkStorage {
    /**
     * Volatile so the unlocked first read in getInstance sees either null or a fully constructed
     * instance.
     */
    public static volatile ArtworkStorage instance;
    public final Context appContext;
    public final Json json;
    public final MutableStateFlow<List<Artwork>> artworks;
    public final StateFlow<List<Artwork>> artworksFlow;

    public final MutableStateFlow<Integer> version;
    public final StateFlow<Integer> versionFlow;
    public final File directory;

    /**
     * Double-checked lazy singleton holding the application context, like
     * EditorSessionManager.getInstance.
     */
    public static ArtworkStorage getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArtworkStorage storage = instance;
        if (storage == null) {
            synchronized (ArtworkStorage.class) {
                // Read again under the lock, so a thread that waited while another created the
                // instance reuses it instead of building a second one.
                storage = instance;
                if (storage == null) {
                    storage = new ArtworkStorage(context);
                    instance = storage;
                }
            }
        }
        return storage;
    }

    public ArtworkStorage(Context context) {
        // Only the application context is kept, so the process-wide singleton holds no reference
        // to the Activity or other context it was first called with.
        this.appContext = context.getApplicationContext();
        // Unknown JSON keys are ignored, so index and project files carrying extra fields still
        // decode instead of falling into the empty or null fallbacks.
        this.json = JsonKt.Json(Json.Default, builder -> {
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
        MutableStateFlow<List<Artwork>> wrapNullable = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.artworks = wrapNullable;
        this.artworksFlow = FlowKt.asStateFlow(wrapNullable);
        // Starts at 0, and only invalidate raises it.
        MutableStateFlow<Integer> wrapNullable2 = StateFlowKt.MutableStateFlow(0);
        this.version = wrapNullable2;
        this.versionFlow = FlowKt.asStateFlow(wrapNullable2);
        File file = new File(appContext.getFilesDir(), "Artworks");
        file.mkdirs();
        this.directory = file;
        // The index is read synchronously, so whichever thread first calls getInstance performs
        // this file read.
        loadIndex();
    }

    /**
     * findArtwork locates the entry, decoding files on the way, and then the matching file is
     * decoded a second time to take beadsRevision. The result is null when no entry matches, the
     * file is gone, or decoding fails.
     */
    public final Long readCount(String projectId) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Artwork findArtwork = findArtwork(projectId);
        if (findArtwork == null) {
            return null;
        }
        File file = new File(this.directory, findArtwork.projectDataName);
        if (!file.exists()) {
            return null;
        }
        Object obj;
        try {
            Json codec = this.json;
            String readText = FilesKt.readText(file, Charsets.UTF_8);
            obj = ((PixelArtProject) codec.decodeFromString(PixelArtProject.Companion.serializer(), readText)).beadsRevision;
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }

        // obj holds either the revision or a Result failure wrapping the caught throwable, and the
        // failure maps to null.
        return (Long) (!(obj instanceof Result.Failure) ? obj : null);
    }

    /**
     * Linear scan in list order, newest first after loadIndex, that decodes each entry's project
     * file until one carries this projectId, so cost grows with the number and size of files.
     * Entries with missing or undecodable files are skipped, and the first match wins.
     */
    public final Artwork findArtwork(String projectId) {
        Iterator it = ((List) this.artworks.getValue()).iterator();
        while (it.hasNext()) {
            Artwork next = (Artwork) it.next();
            File file = new File(this.directory, next.projectDataName);
            if (file.exists()) {
                Object obj;
                try {
                    Json codec = this.json;
                    String readText = FilesKt.readText(file, Charsets.UTF_8);
                    obj = (PixelArtProject) codec.decodeFromString(PixelArtProject.Companion.serializer(), readText);
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                PixelArtProject pixelArtProject = (PixelArtProject) (!(obj instanceof Result.Failure) ? obj : null);
                if (pixelArtProject != null && Intrinsics.areEqual(pixelArtProject.projectId, projectId)) {
                    return next;
                }
            }
        }
        return null;
    }

    /**
     * The project saved for the artwork with this id (the list entry's id, not the project's).
     * Null when no entry has the id, its data file is missing, or the file cannot be decoded.
     */
    public final PixelArtProject getProject(String artworkId) {
        // Only the first entry with this id decides the result, even if a later entry with the
        // same id has a readable file.
        for (Artwork artwork : this.artworks.getValue()) {
            if (!Intrinsics.areEqual(artwork.id, artworkId)) {
                continue;
            }
            File file = new File(this.directory, artwork.projectDataName);
            if (!file.exists()) {
                return null;
            }
            try {
                return this.json.decodeFromString(PixelArtProject.Companion.serializer(), FilesKt.readText(file, Charsets.UTF_8));
            } catch (Throwable th) {
                return null;
            }
        }
        return null;
    }

    public final void loadIndex() {
        Object obj;
        File file = new File(this.appContext.getFilesDir(), "saved_artworks.json");
        // With no index file the list is emptied rather than left at its earlier value.
        if (!file.exists()) {
            MutableStateFlow mutableStateFlow = this.artworks;
            Object emptyList = CollectionsKt.emptyList();
            mutableStateFlow.setValue(emptyList);
            return;
        }

        // Any read or decode throwable is captured as a Result failure instead of escaping the
        // constructor.
        try {
            Json codec = this.json;
            String readText = FilesKt.readText(file, Charsets.UTF_8);
            obj = (List) codec.decodeFromString(BuiltinSerializersKt.ListSerializer(Artwork.Companion.serializer()), readText);
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }

        // A decode failure falls back to an empty list, so a corrupt index shows no artworks
        // instead of throwing.
        // Newest first, by createdAt.
        List sortedList = CollectionsKt.sortedWith((Iterable) ((List) (!(obj instanceof Result.Failure) ? obj : CollectionsKt.emptyList())), (first, second) -> Long.compare(((Artwork) second).createdAt, ((Artwork) first).createdAt));
        MutableStateFlow mutableStateFlow2 = this.artworks;

        // StateFlow skips the update when the new list equals the old one, so collectors of
        // artworksFlow only see real changes.
        mutableStateFlow2.setValue(sortedList);
    }


    /**
     * Runs StoreCoroutine with the artwork and this storage on the IO dispatcher. It returns
     * withContext's result, which may be the suspension marker, so it must be called from a
     * coroutine. remove follows the same pattern with RemoveCoroutine.
     */
    public final Object store(final Artwork artwork, Continuation suspendLambda) {
        return BuildersKt.withContext(Dispatchers.getIO(), new StoreCoroutine(artwork, this), suspendLambda);
    }

    public final Object remove(final Artwork artwork, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new RemoveCoroutine(artwork, this), continuation);
    }

    /**
     * Writes the in-memory list to "saved_artworks.json", the index loadIndex reads.
     */
    public final void saveArtworkList() {
        File file = new File(this.appContext.getFilesDir(), "saved_artworks.json");
        KSerializer listSerializer = BuiltinSerializersKt.ListSerializer(Artwork.Companion.serializer());
        String text = this.json.encodeToString(listSerializer, this.artworks.getValue());
        // writeText replaces the whole file with one snapshot of the list, and nothing is caught
        // here, so a failed write reaches the caller.
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    /**
     * Same as invalidate: observers re-read and cached previews are dropped.
     */
    public final void notifyChanged() {
        invalidate();
    }

    /**
     * Returns null when the artwork has no preview name. A returned file may still not exist.
     */
    public final File fileOf(Artwork artwork) {
        Intrinsics.checkNotNullParameter(artwork, "artwork");
        String previewImageName = artwork.previewImageName;
        if (previewImageName != null) {
            return new File(this.directory, previewImageName);
        }
        return null;
    }

    /**
     * Preview bytes of the artwork, read once and then served from ImageCache.shared. Null when
     * the artwork has no preview or its file cannot be read.
     */
    public final byte[] load(Artwork artwork) {
        File file = fileOf(artwork);
        if (file == null) {
            return null;
        }
        // The file name alone is the cache key, which is enough because every preview sits in the
        // same directory.
        String key = file.getName();
        byte[] cached = ImageCache.shared.get(key);
        if (cached != null) {
            return cached;
        }
        try {
            // A missing or unreadable file throws here and yields null. Failures are not cached,
            // so the next call tries the disk again.
            byte[] bytes = FilesKt.readBytes(file);
            ImageCache.shared.put(key, bytes);
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Raises the version by one, for example 3 to 4, so versionFlow collectors re-read. It then
     * clears every cached preview, not just the changed artwork's.
     */
    public final void invalidate() {
        MutableStateFlow mutableStateFlow = this.version;
        mutableStateFlow.setValue(Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
        ImageCache.shared.evictAll();
    }

    /**
     * Runs ReloadCoroutine on the IO dispatcher. If withContext finished without suspending, its
     * value is dropped and Unit is returned; otherwise the suspension marker is passed back.
     */
    public static final Object reload(ArtworkStorage artworkStorage, Continuation suspendLambda) {
        Object result = BuildersKt.withContext(Dispatchers.getIO(), new ReloadCoroutine(artworkStorage), suspendLambda);
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }
}
