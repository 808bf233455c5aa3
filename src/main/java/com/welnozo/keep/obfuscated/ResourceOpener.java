/*
 * Opens byte sources either as a stream chosen by a raw flag or by resource path. Both methods may
 * throw IOException.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public interface ResourceOpener {
    public ByteSource openStream(boolean raw) throws IOException;

    public ByteSource openResource(String path) throws IOException;
}
