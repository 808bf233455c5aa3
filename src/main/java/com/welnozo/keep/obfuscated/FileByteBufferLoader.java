/*
 * Fetches a file's contents as a ByteBuffer and hands the buffer to the caller's callback. The
 * whole load completes inside loadData.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileByteBufferLoader implements ResourceFetcher {

    public final File file;

    public FileByteBufferLoader(File file) {
        this.file = file;
    }

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * This method has nothing to release, because no state outlives loadData.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    /**
     * An IOException is reported through onLoadFailed instead of being thrown. It is logged only
     * when debug logging is enabled for the tag.
     */
    @Override
    public void loadData(Priority2 priority2, ResourceFetcher.Callback callback) {
        try {
            callback.onDataReady(ByteBuffers.fromFile(this.file));
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
            }
            callback.onLoadFailed(e);
        }
    }

    @Override
    public int getDataSource() {
        return 1;
    }
}
