/*
 * Factory that casts the source object to ByteBuffer and wraps it, with the options, in a new
 * DrawableDecoder; other source types throw ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import java.nio.ByteBuffer;

public final class ByteBufferLoaderFactory implements Producer3.Factory {
    @Override
    public final Producer3 create(Object obj, ImageOptions options) {
        return new DrawableDecoder((ByteBuffer) obj, options, 1);
    }
}
