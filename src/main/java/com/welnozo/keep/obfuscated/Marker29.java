/*
 * Package-private interface declaring no members; implementing it adds no behaviour.
 */
package com.welnozo.keep.obfuscated;

interface Marker29 {
}
