/*
 * Empty interface whose only member is Flag, an annotation type without elements.
 */
package com.welnozo.keep.obfuscated;

public interface Annotated {

    @interface Flag {
    }
}
