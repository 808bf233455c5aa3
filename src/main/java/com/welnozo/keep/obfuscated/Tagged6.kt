/*
 * Declares a memberless interface carrying three marker annotations.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
@StabilityMarker
@CompatibilityMarker
interface Tagged6
