package com.welnozo.keep.obfuscated

/** Marks the app-wide shared view model (kept in App's ViewModelStore). */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ViewModelMarker
