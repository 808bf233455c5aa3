/*
 * Opens an asset through the subclass's openData, passes the result to the callback, and later
 * closes it through closeData. loadData stores the opened object in the data field that cleanup
 * reads, so cleanup only closes something after a successful open. On IOException the failure goes
 * to onLoadFailed, and it is logged only when debug logging is on for the "AssetPathFetcher" tag.
 */
package com.welnozo.keep.obfuscated;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetDataFetcher implements DataFetcher {
    public final String assetPath;
    public final AssetManager assetManager;
    public Object data;

    public abstract Object openData(AssetManager assetManager, String path) throws IOException;

    public abstract void closeData(Object data) throws IOException;

    @Override
    public void loadData(Priority2 priority, DataCallback callback) {
        try {
            // The field is assigned before the callback runs, so a later cleanup can close it; if
            // openData throws, data keeps its previous value.
            data = openData(assetManager, assetPath);
            callback.onDataReady(data);
        } catch (IOException e) {
            if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            // Close errors are swallowed, so cleanup never throws IOException.
            closeData(data);
        } catch (IOException e) {
            // Ignored.
        }
    }

    @Override
    public void cancel() {
        // Cancellation is unsupported and a no-op.
    }

    @Override
    public int getDataSource() {
        return 1;
    }

    public AssetDataFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }
}
