/*
 * Contract for loading data that can fail with IOException, with release for cleanup, plus a
 * factory that names its data class and creates fetchers.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public interface Fetcher<T> {
    void release();

    Object load() throws IOException;

    interface FetcherFactory<T> {
        Class getDataClass();

        Fetcher create(Object data);
    }
}
