/*
 * Because it is a fun interface, a lambda can receive an ItemModel and its position.
 */
package com.welnozo.keep.obfuscated

fun interface ItemActionListener {
    fun onAction(model: ItemModel, position: Int)
}
