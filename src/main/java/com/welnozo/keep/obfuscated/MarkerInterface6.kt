/*
 * An empty interface that declares no members of its own.
 */
package com.welnozo.keep.obfuscated

internal interface MarkerInterface6
