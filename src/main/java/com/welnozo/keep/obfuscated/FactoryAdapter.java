/*
 * Fetcher factory that wraps each given object in a new ValueHolder; getDataClass throws
 * UnsupportedOperationException.
 */
package com.welnozo.keep.obfuscated;

public final class FactoryAdapter implements Fetcher.FetcherFactory {
    @Override
    public final Class getDataClass() {
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public final Fetcher create(Object x0) {
        return new ValueHolder(x0);
    }
}
