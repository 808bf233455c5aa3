/*
 * Package-private empty interface, so only code in this package can name it.
 */
package com.welnozo.keep.obfuscated;

interface SimpleMarker {
}
