/*
 * Declares ImportMode, an empty marker interface annotated with Tagged.
 */
package com.welnozo.keep.obfuscated

@Tagged
interface ImportMode
