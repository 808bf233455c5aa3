package com.welnozo.keep.obfuscated;

import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;

/**
 * Factory to create {@link BackendResponse} for {@link BackendRequest}.
 */
public interface Factory {

    BackendResponse create(BackendRequest request);
}
