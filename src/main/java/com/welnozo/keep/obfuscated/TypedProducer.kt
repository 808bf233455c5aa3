/*
 * Generic marker interface over T, declaring no members at all.
 */
package com.welnozo.keep.obfuscated

interface TypedProducer<T>
