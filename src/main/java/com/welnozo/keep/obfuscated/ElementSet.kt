/*
 * Interface that joins ElementContainer with two marker annotations and adds no members.
 */
package com.welnozo.keep.obfuscated

@KeepInterfaceMarker
@DocumentedMarker
interface ElementSet<E> : ElementContainer<E>
