/*
 * Package-private interface with no members, visible only inside this package.
 */
package com.welnozo.keep.obfuscated;

interface PackageMarker3 {
}
