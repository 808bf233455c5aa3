package com.welnozo.keep.obfuscated;

import android.content.Context;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the artwork list in memory, backed by "saved_artworks.json" in the app files directory,
 * with each project's files stored under "Artworks".
 */
public final class ArtworkStorage {
    public static volatile ArtworkStorage instance;
    public final Context appContext;
    public final JsonCodecImpl json;
    public final MutableValueFlow artworks;
    public final DelegatingFlow2 artworksFlow;

    public final MutableValueFlow version;
    public final DelegatingFlow2 versionFlow;
    public final File directory;
    public static final ByteStringFactory cache = new ByteStringFactory(5);

    public ArtworkStorage(Context context) {
        // Holds the application context, never the caller's, so an activity passed in is not kept
        // alive.
        this.appContext = context.getApplicationContext();
        this.json = Utf8CodecUtils.buildConfiguration(ScopeAction.jsonSettingsDisabled);
        MutableValueFlow wrapNullable = BeadProjectUtil.wrapNullable(EmptyList.INSTANCE);
        this.artworks = wrapNullable;
        this.artworksFlow = AppContextHolder.asReadOnly(wrapNullable);
        // The version starts at 0 and only changes in invalidate, which adds 1 each time.
        MutableValueFlow wrapNullable2 = BeadProjectUtil.wrapNullable(0);
        this.version = wrapNullable2;
        this.versionFlow = AppContextHolder.asReadOnly(wrapNullable2);
        File file = new File(appContext.getFilesDir(), "Artworks");
        // The result of mkdirs is ignored, because the directory may already exist from an earlier
        // run.
        file.mkdirs();
        this.directory = file;
        // The index is read from disk on the calling thread during construction.
        loadIndex();
    }

    /**
     * Returns the beadsRevision of the stored project. Returns null when no artwork matches, when
     * its data file is missing, or when the file cannot be decoded.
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
        // Any throwable from reading or decoding becomes a Failure and ends as null rather than
        // propagating.
        try {
            JsonCodec codec = this.json;
            String readText = FileUtils.readText(file);
            obj = ((PixelArtProject) codec.decodeFromString(readText, PixelArtProject.Companion.serializer())).beadsRevision;
        } catch (Throwable th) {
            obj = Utf8CodecUtils.createFailure(th);
        }

        return (Long) (!(obj instanceof Failure) ? obj : null);
    }

    /**
     * Reads and decodes every project file in list order until one has a matching projectId, so
     * the cost grows with the number of artworks. Missing or undecodable files are skipped, and
     * the first match wins.
     */
    public final Artwork findArtwork(String projectId) {
        Iterator it = ((List) this.artworks.getValue()).iterator();
        while (it.hasNext()) {
            Artwork next = (Artwork) it.next();
            File file = new File(this.directory, next.projectDataName);
            if (file.exists()) {
                Object obj;
                try {
                    JsonCodec codec = this.json;
                    String readText = FileUtils.readText(file);
                    obj = (PixelArtProject) codec.decodeFromString(readText, PixelArtProject.Companion.serializer());
                } catch (Throwable th) {
                    obj = Utf8CodecUtils.createFailure(th);
                }
                PixelArtProject pixelArtProject = (PixelArtProject) (!(obj instanceof Failure) ? obj : null);
                if (pixelArtProject != null && Intrinsics.areEqual(pixelArtProject.projectId, projectId)) {
                    return next;
                }
            }
        }
        return null;
    }

    public final void loadIndex() {
        Object obj;
        File file = new File(this.appContext.getFilesDir(), "saved_artworks.json");
        // With no index file there are no artworks, and the flow is reset to an empty list.
        if (!file.exists()) {
            MutableValueFlow mutableStateFlow = this.artworks;
            Object emptyList = EmptyList.INSTANCE;
            mutableStateFlow.updateState(null, emptyList);
            return;
        }

        try {
            JsonCodec codec = this.json;
            String readText = FileUtils.readText(file);
            obj = (List) codec.decodeFromString(readText, new ArtworkListType(Artwork.Companion.serializer(), 0));
        } catch (Throwable th) {
            obj = Utf8CodecUtils.createFailure(th);
        }

        // A decode failure falls back to an empty list, so a corrupt index shows no artworks
        // instead of throwing.
        List sortedList = CollectionUtils.sortedWith((Iterable) ((List) (ResultChecker.exceptionOrNull(obj) == null ? obj : EmptyList.INSTANCE)), new SortComparator(0));
        MutableValueFlow mutableStateFlow2 = this.artworks;

        mutableStateFlow2.updateState(null, sortedList);
    }


    /**
     * The write runs on the background dispatcher, not the caller's thread.
     */
    public final Object store(final Artwork artwork, SuspendLambda suspendLambda) {
        return CoroutineLauncher.withContext(WorkDispatchers.background, new StoreCoroutine(artwork, this, null), suspendLambda);
    }

    public final Object remove(final Artwork artwork, Continuation2 continuation) {
        return CoroutineLauncher.withContext(WorkDispatchers.background, new RemoveCoroutine(artwork, this, null), continuation);
    }

    /**
     * Returns null when the artwork has no preview image name. A returned file may still not exist
     * on disk.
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
     * Raising the version tells observers to re-read. The shared image cache is cleared so that
     * stale previews are not drawn.
     */
    public final void invalidate() {
        MutableValueFlow mutableStateFlow = this.version;
        mutableStateFlow.updateState(null, Integer.valueOf(((Number) mutableStateFlow.getValue()).intValue() + 1));
        ImageCache.shared.evictAll();
    }

    public static final Object reload(ArtworkStorage artworkStorage, SuspendLambda suspendLambda) {
        Object result = CoroutineLauncher.withContext(WorkDispatchers.background, new ReloadCoroutine(artworkStorage, null), suspendLambda);
        // Returns Unit when the work finished without suspending. Otherwise it passes on the
        // suspended marker.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? UnitValue.INSTANCE : result;
    }
}
