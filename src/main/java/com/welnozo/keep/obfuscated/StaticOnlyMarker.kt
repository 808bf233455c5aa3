package com.welnozo.keep.obfuscated

// Source-only marker with no applicable targets.
@RuntimeMarker4
@RuntimeMarker6
@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class StaticOnlyMarker
