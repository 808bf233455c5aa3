/*
 * Wraps a File in a FileProducer and ignores the options; input of any other type fails the cast.
 */
package com.welnozo.keep.obfuscated;

import java.io.File;

public final class FileFetcherFactory implements Producer3.Factory {
    @Override
    public final Producer3 create(Object obj, ImageOptions options) {
        File file = (File) obj;
        return new FileProducer(file);
    }
}
