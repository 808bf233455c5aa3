package com.welnozo.keep.obfuscated;

/**
 * Package-private empty interface; it declares nothing for implementers to provide.
 */
interface Listener {}
