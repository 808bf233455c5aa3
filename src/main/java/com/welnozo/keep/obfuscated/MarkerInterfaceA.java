/*
 * Package-private interface with no members; implementing it only tags a type.
 */
package com.welnozo.keep.obfuscated;

interface MarkerInterfaceA {
}
