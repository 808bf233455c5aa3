/*
 * A Decoder with three modes chosen by kind. Kind 0 forwards to another Decoder and wraps any
 * result with Resources in a ResourceWrapper. Kind 1 accepts only android.resource URIs, loads the
 * drawable through UriResourceLoader and transforms it to the requested size with a
 * BitmapReusePool. Any other kind decodes an InputStream through BitmapSampler, borrowing a
 * BufferHolder from a shared pool and returning it afterwards. delegate and extra are cast per
 * kind, so callers must pair kind with matching objects or a ClassCastException follows.
 */
package com.welnozo.keep.obfuscated;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class DecoderWrapper implements Decoder {
    /**
     * Cast per kind to a Decoder, a UriResourceLoader or a BitmapSampler.
     */
    public final Object delegate;
    /**
     * Cast per kind to Resources, a BitmapReusePool or an ArrayBufferPool.
     */
    public final Object extra;
    public final int kind;

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        int kind = this.kind;
        if (kind == 0) {
            return ((Decoder) this.delegate).handles(source, options);
        }
        if (kind == 1) {
            // Example: a URI with scheme android.resource returns true, while content or file
            // schemes return false.
            return "android.resource".equals(((Uri) source).getScheme());
        }
        InputStream inputStream = (InputStream) source;
        ((BitmapSampler) this.delegate).getClass();
        // In the stream mode every source is accepted.
        return true;
    }

    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        RecyclableStream recyclableStream;
        boolean shouldRelease;
        BufferHolder item;
        int kind = this.kind;
        if (kind == 0) {
            DecodedResource decode = ((Decoder) this.delegate).decode(source, width, height, options);
            // A null from the delegate is passed through unwrapped, so no ResourceWrapper ever
            // holds a null.
            if (decode == null) {
                return null;
            }
            return new ResourceWrapper((Resources) this.extra, decode);
        }
        if (kind == 1) {
            DecodedResource loadResource = ((UriResourceLoader) this.delegate).loadResource((Uri) source, options);
            return loadResource == null ? null : DimensionUtils.transform((BitmapReusePool) this.extra, (Drawable) ((ValueHolder) loadResource).get(), width, height);
        }
        InputStream inputStream = (InputStream) source;
        // A stream that is already a RecyclableStream is used as is and left to its owner to
        // release. Any other stream is wrapped here, and this method owns the release.
        if (inputStream instanceof RecyclableStream) {
            recyclableStream = (RecyclableStream) inputStream;
            shouldRelease = false;
        } else {
            recyclableStream = new RecyclableStream(inputStream, (ArrayBufferPool) this.extra);
            shouldRelease = true;
        }
        ArrayDeque arrayDeque2 = BufferHolder.pool;
        // The pool is a static ArrayDeque shared across threads, so both poll and offer lock on
        // it.
        synchronized (arrayDeque2) {
            item = (BufferHolder) arrayDeque2.poll();
        }
        // An empty pool yields null, and a fresh holder is made instead.
        if (item == null) {
            item = new BufferHolder();
        }
        item.stream = recyclableStream;
        LimitedInputStream limitedInputStream = new LimitedInputStream(item);
        ClientKey clientKey = new ClientKey(17, recyclableStream, item);
        try {
            BitmapSampler sampler = (BitmapSampler) this.delegate;
            return sampler.decode(new BitmapDecoder(limitedInputStream, sampler.parsers, sampler.arrayPool), width, height, options, clientKey);
        } finally {
            item.stream = null;
            item.error = null;
            ArrayDeque arrayDeque3 = BufferHolder.pool;
            synchronized (arrayDeque3) {
                arrayDeque3.offer(item);
            }
            if (shouldRelease) {
                recyclableStream.release();
            }
        }
    }

    public DecoderWrapper(int kind, Object delegate, Object extra) {
        this.kind = kind;
        this.delegate = delegate;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 0, which forwards to a Decoder and wraps results with these Resources.
     */
    public DecoderWrapper(Resources resources, Decoder decoder) {
        this.kind = 0;
        this.extra = resources;
        this.delegate = decoder;
    }
}
