/*
 * Declares a member-less generic marker interface over Q, extending BaseMarker.
 */
package com.welnozo.keep.obfuscated

interface SearchQueryProvider<Q> : BaseMarker
