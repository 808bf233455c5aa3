/*
 * Marks a type as bound to one ToastConfig subtype through its type parameter.
 */
package com.welnozo.keep.obfuscated

interface ConfigBound<Config : ToastConfig>
