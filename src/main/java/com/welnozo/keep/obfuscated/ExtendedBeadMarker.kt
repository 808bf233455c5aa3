/*
 * Declares a marker interface extending BeadMarker with no added members.
 */
package com.welnozo.keep.obfuscated

interface ExtendedBeadMarker : BeadMarker
