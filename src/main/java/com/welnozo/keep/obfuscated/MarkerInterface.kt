/*
 * Declares an empty interface with no members, serving only as a type.
 */
package com.welnozo.keep.obfuscated

interface MarkerInterface
