/*
 * Package-private interface that declares no members at all.
 */
package com.welnozo.keep.obfuscated;

interface Marker20 {
}
