/*
 * Declares an interface with no members that extends MarkerBase and carries three marker
 * annotations.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
@ApiMarker
@ScopeMarker
interface AnnotatedMarker : MarkerBase
