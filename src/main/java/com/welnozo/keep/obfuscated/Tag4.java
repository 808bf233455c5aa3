/*
 * Package-private empty interface with no members, visible only inside this package.
 */
package com.welnozo.keep.obfuscated;

interface Tag4 {}
