/*
 * Adapts a buffered, array-pooled input stream to the BitmapImageReader operations: bitmap
 * decoding, plus reading orientation and image type through Glide's ImageHeaderParser list. All
 * methods share one PooledBufferedStream held in recyclableStream.payload. Each read resets that
 * stream first, so every operation starts from the same marked position. stopGrowingBuffers fixes
 * the stream's mark limit at its current buffer size.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.util.ArrayList;

public final class BitmapDecoder implements BitmapImageReader {
    public final ArrayPool3 arrayPool;
    public final ArrayList parsers;
    public final TypedWrapper recyclableStream;

    public BitmapDecoder(LimitedInputStream inputStream, ArrayList parsers, ArrayPool3 arrayPool) {
        // A null arrayPool or parsers list fails here, before any field that depends on it is set.
        ContinuationIntercepted.checkNotNull(arrayPool, "Argument must not be null");
        this.arrayPool = arrayPool;
        ContinuationIntercepted.checkNotNull(parsers, "Argument must not be null");
        this.parsers = parsers;
        // Wraps the input together with the pool; its payload is the stream every method below
        // casts and reuses.
        this.recyclableStream = new TypedWrapper(inputStream, arrayPool);
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        PooledBufferedStream stream = (PooledBufferedStream) this.recyclableStream.payload;
        // Rewinds to the mark so that an earlier header read does not shift where decoding begins.
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    @Override
    public final void stopGrowingBuffers() {
        PooledBufferedStream stream = (PooledBufferedStream) this.recyclableStream.payload;
        // Locks on the stream itself, so this write is serialized with any synchronized methods of
        // the stream.
        synchronized (stream) {
            // Pins markLimit to the buffer's present length.
            stream.markLimit = stream.buffer.length;
        }
    }

    @Override
    public final int getImageOrientation() throws IOException {
        PooledBufferedStream stream = (PooledBufferedStream) this.recyclableStream.payload;
        stream.reset();
        // Uses the same rewound stream and pool as decoding, so header parsing and decoding read
        // the same bytes.
        return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(this.parsers, stream, this.arrayPool);
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        PooledBufferedStream stream = (PooledBufferedStream) this.recyclableStream.payload;
        stream.reset();
        return com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool);
    }
}
