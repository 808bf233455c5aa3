/*
 * Interface with no members; implementing it adds only the type itself.
 */
package com.welnozo.keep.obfuscated

interface Marker31 {
}
