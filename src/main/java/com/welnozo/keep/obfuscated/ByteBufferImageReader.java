/*
 * Reads image data held in a ByteBuffer. Decoding goes through BitmapFactory on a stream over the
 * buffer, and type and orientation come from Glide header parsers. Each reading method starts from
 * ByteBufferUtil.rewind of the buffer.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ByteBufferImageReader implements BitmapImageReader {
    public final ByteBuffer buffer;
    public final ArrayList parsers;
    public final ArrayPool3 pool;

    public ByteBufferImageReader(ByteBuffer buffer, ArrayList parsers, ArrayPool3 pool) {
        this.buffer = buffer;
        this.parsers = parsers;
        this.pool = pool;
    }

    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        return BitmapFactory.decodeStream(new ByteBufferInputStream(ByteBufferUtil.rewind(this.buffer)), null, options);
    }

    @Override
    public final int getImageOrientation() throws IOException {
        int orientation;
        ByteBuffer rewound = ByteBufferUtil.rewind(this.buffer);
        ArrayPool3 arrayPool = this.pool;
        // A null rewind result yields -1, the same value as when no parser reports an orientation.
        if (rewound == null) {
            return -1;
        }
        ArrayList parserList = this.parsers;
        int size = parserList.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parserList.get(i);
            // Parsers are tried in list order and the first result other than -1 wins. The finally
            // block resets the position to 0 after each attempt, also when a parser throws, so
            // each parser reads from the start.
            try {
                orientation = imageHeaderParser.b(rewound, arrayPool);
            } finally {
                ((Buffer) rewound).position(0);
            }
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        return ImageHeaderParserUtils.getType(this.parsers, ByteBufferUtil.rewind(this.buffer));
    }

    @Override
    public final void stopGrowingBuffers() {
    }
}
