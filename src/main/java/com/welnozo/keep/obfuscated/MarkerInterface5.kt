/*
 * Declares MarkerInterface5, an empty interface with no members.
 */
package com.welnozo.keep.obfuscated

interface MarkerInterface5
