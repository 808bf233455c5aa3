/*
 * Empty interface that exists only to carry the NavRouteMarker annotation.
 */
package com.welnozo.keep.obfuscated

@NavRouteMarker
interface Marker12
