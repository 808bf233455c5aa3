/*
 * Package-private empty interface marked VisibleForTesting that declares no members.
 */
package com.welnozo.keep.obfuscated;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
interface TestOnlyHelper {
}
