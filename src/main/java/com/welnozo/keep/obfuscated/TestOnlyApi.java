package com.welnozo.keep.obfuscated;

import androidx.annotation.VisibleForTesting;

/**
 * Empty interface marked VisibleForTesting that declares no members.
 */
@VisibleForTesting
public interface TestOnlyApi {
}
