/*
 * Package-private empty interface with no members.
 */
package com.welnozo.keep.obfuscated;

interface Marker30 {
}
