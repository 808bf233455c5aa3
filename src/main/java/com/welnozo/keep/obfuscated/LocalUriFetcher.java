package com.welnozo.keep.obfuscated;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Fetches data from a local {@link Uri}.
 */
public abstract class LocalUriFetcher implements DataFetcher {

    public final ContentResolver contentResolver;
    public final Uri uri;
    /**
     * Set only when openData in loadData succeeds. It stays null after a failed open, so cleanup()
     * then does nothing.
     */
    public Object data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    /**
     * Closes the data opened by {@link #openData(ContentResolver, Uri)}, if any.
     */
    @Override
    public void cleanup() {
        if (data != null) {
            try {
                // A close failure is swallowed, so cleanup() never throws IOException.
                closeData(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    /**
     * loadData opens the Uri synchronously on the calling thread, so there is nothing here to
     * interrupt.
     */
    @Override
    public void cancel() {
        // Intentionally empty.
    }

    @Override
    public void loadData(Priority2 priority, DataFetcher.DataCallback callback) {
        try {
            data = openData(contentResolver, uri);
            // Only FileNotFoundException reaches onLoadFailed. Other exceptions from openData or
            // onDataReady propagate to the caller.
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public int getDataSource() {
        return 1;
    }

    /**
     * Close the data returned by {@link #openData(ContentResolver, Uri)}.
     *
     * @param data The data to close.
     */
    public abstract void closeData(Object data) throws IOException;

    /**
     * Opens the resource returned by the {@link Uri}.
     *
     * @param contentResolver The ContentResolver used to open the {@link Uri}.
     * @param uri             The {@link Uri} pointing to the requested resource.
     * @return an opened resource.
     */
    public abstract Object openData(
            ContentResolver contentResolver, Uri uri) throws FileNotFoundException;
}
