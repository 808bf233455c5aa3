package com.welnozo.keep.obfuscated;

/**
 * Factory to create {@link BackendResponse} for {@link BackendRequest}.
 */
public interface Factory {

    BackendResponse create(BackendRequest request);
}
