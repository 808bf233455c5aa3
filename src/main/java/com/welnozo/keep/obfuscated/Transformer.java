package com.welnozo.keep.obfuscated;

/**
 * Transforms a loaded resource in some way.
 *
 * @param <Z> The type of the input resource.
 * @param <R> The type of the resulting resource.
 */
public interface Transformer<Z, R> {

    /**
     * Transforms the given resource using the given options.
     */
    LoadedResource transform(LoadedResource resource,
                                  Options options);
}
