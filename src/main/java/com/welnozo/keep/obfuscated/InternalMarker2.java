/*
 * Package-private interface that declares no members.
 */
package com.welnozo.keep.obfuscated;

interface InternalMarker2 {
}
