/*
 * Empty package-private interface that declares no methods and adds no behaviour.
 */
package com.welnozo.keep.obfuscated;

interface ExtraMarker2 {
}
