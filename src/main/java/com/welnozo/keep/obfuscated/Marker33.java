/*
 * Declares no members, so implementing it adds only a type.
 */
package com.welnozo.keep.obfuscated;

interface Marker33 {
}
