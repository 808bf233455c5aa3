/*
 * Package-private marker interface with no members.
 */
package com.welnozo.keep.obfuscated;

interface Tagged2 {
}
