/*
 * An empty interface with no members, so implementing it adds no behaviour.
 */
package com.welnozo.keep.obfuscated

interface BeadMarker
