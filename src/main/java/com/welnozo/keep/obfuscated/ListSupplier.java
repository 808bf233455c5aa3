/*
 * A supplier that returns a new empty ArrayList on every call, so no two callers share a list.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

public final class ListSupplier implements ValueSupplier {
    @Override
    public final Object get() {
        return new ArrayList();
    }
}
