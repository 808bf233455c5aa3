/*
 * Declares an empty, package-private interface that has no members.
 */
package com.welnozo.keep.obfuscated;

interface MarkerInterface {
}
