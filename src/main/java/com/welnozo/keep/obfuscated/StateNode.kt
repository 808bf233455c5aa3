/*
 * Extends x30 with an owning Context2 and a nullable parent node.
 */
package com.welnozo.keep.obfuscated

@StateMarker2
@StateMarker1
interface StateNode<S> : x30<S> {
    val owner: Context2
    val parent: StateNode<*>?
}
