/*
 * Adapts a BitmapDownsampler to DataDecoder for two source types, chosen by kind. Kind 0 decodes a
 * ByteBuffer, and any other value decodes a ParcelFileDescriptor. Both paths wrap the source in a
 * reader that shares the downsampler's parsers and array pool, then decode with the default
 * callbacks. handles() checks whether a source may be decoded here before decode() is called.
 */
package com.welnozo.keep.obfuscated;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements DataDecoder {
    public final int kind;
    public final BitmapDownsampler decoderFactory;

    public ImageDecoderAdapter(BitmapDownsampler downsampler, int kind) {
        this.kind = kind;
        this.decoderFactory = downsampler;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, Options options) throws IOException {
        // The cast must match kind: passing a ParcelFileDescriptor to a kind 0 adapter fails with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                BitmapDownsampler downsampler = this.decoderFactory;
                return downsampler.decode(new ByteBufferReader(byteBuffer, downsampler.parsers, downsampler.arrayPool), width, height, options, BitmapDownsampler.DEFAULT_CALLBACKS);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                BitmapDownsampler downsampler2 = this.decoderFactory;
                return downsampler2.decode(new FileDescriptorReader(parcelFileDescriptor, downsampler2.parsers, downsampler2.arrayPool), width, height, options, BitmapDownsampler.DEFAULT_CALLBACKS);
        }
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                String manufacturer = Build.MANUFACTURER;
                // Buffers are always accepted. Descriptors are refused when Build.FINGERPRINT
                // equals "robolectric". On the two listed manufacturers they are accepted only
                // when the stat size is at most 536870912. Example: a 600000000-byte file is
                // refused on those devices but accepted on any other.
                return (!"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer)
                        || parcelFileDescriptor.getStatSize() <= 536870912L) && !"robolectric".equals(Build.FINGERPRINT);
        }
    }
}
