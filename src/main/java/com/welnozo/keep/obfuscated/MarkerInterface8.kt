/*
 * Declares an interface with no members; implementing it adds nothing.
 */
package com.welnozo.keep.obfuscated

interface MarkerInterface8
