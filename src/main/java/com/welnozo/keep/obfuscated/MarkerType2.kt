/*
 * An interface without members, usable only as a type other declarations implement.
 */
package com.welnozo.keep.obfuscated

interface MarkerType2
