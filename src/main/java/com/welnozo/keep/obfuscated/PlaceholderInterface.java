/*
 * Package-private interface with no members, usable only as a type.
 */
package com.welnozo.keep.obfuscated;

interface PlaceholderInterface {
}
