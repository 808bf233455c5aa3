/*
 * Empty interface that carries the KeepAliveMarker and wu annotations.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
@wu
interface Tagged3
