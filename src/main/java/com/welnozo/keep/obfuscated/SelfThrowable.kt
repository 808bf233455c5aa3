/*
 * Limits T to a Throwable type that implements this interface for itself.
 */
package com.welnozo.keep.obfuscated

import androidx.annotation.Keep

@Keep
interface SelfThrowable<T> where T : Throwable, T : SelfThrowable<T>
