/*
 * Empty package-private marker interface that declares no methods.
 */
package com.welnozo.keep.obfuscated;

interface CallbackMarker {
}
