/*
 * Subclass of AbstractMessageBuilder that only forwards its FieldReader to the superclass.
 */
package com.welnozo.keep.obfuscated;

public final class ChainedAdapter extends AbstractMessageBuilder implements ResultProvider {
    public ChainedAdapter(FieldReader reader) {
        super(reader);
    }
}
