/*
 * Package-private empty interface declaring no members, visible within this package.
 */
package com.welnozo.keep.obfuscated;

interface PackageMarker {
}
