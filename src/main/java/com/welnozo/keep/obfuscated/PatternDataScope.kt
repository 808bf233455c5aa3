/*
 * Declares a memberless BaseScope subtype carrying three marker annotations.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
@StabilityMarker
@CompatibilityMarker
interface PatternDataScope : BaseScope
