/*
 * Declares an empty interface with no members and no supertypes.
 */
package com.welnozo.keep.obfuscated

interface Holder2
