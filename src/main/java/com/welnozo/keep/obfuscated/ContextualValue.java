/*
 * Generic interface over a value type and a context type that declares no members.
 */
package com.welnozo.keep.obfuscated;

interface ContextualValue<TValue, TContext> {
}
