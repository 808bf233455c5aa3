/*
 * Package-private empty interface with no members, usable only as a type tag inside this package.
 */
package com.welnozo.keep.obfuscated;

interface Tag {
}
