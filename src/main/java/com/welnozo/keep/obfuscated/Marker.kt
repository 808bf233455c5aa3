/*
 * Declares Marker, an empty interface with no members to implement.
 */
package com.welnozo.keep.obfuscated

interface Marker
