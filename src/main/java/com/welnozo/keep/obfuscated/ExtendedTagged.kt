/*
 * Marks a subtype of Tagged that adds no members of its own.
 */
package com.welnozo.keep.obfuscated

interface ExtendedTagged : Tagged
