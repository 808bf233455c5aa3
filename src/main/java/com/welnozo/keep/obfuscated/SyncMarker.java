/*
 * Empty package-private marker interface with no methods.
 */
package com.welnozo.keep.obfuscated;

interface SyncMarker {
}
