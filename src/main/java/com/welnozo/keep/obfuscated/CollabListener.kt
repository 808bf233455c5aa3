/*
 * Declares an annotated interface that inherits CollabExtension2 and adds no members.
 */
package com.welnozo.keep.obfuscated

@KeepMarker
@CollabMarker
interface CollabListener : CollabExtension2
