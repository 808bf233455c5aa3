/*
 * Declares an empty marker interface with no members to implement.
 */
package com.welnozo.keep.obfuscated

interface Marker15
