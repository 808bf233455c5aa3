package com.welnozo.keep.obfuscated;

/**
 * Named value whose name is the wrapped string. Equality and hash depend on that string alone, so
 * value must be non-null for equals and hashCode.
 */
public final class StringHeaderFactory implements Named {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public final String getName() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another StringHeaderFactory can be equal, never a plain String with the same text.
        if (obj instanceof StringHeaderFactory) {
            return this.value.equals(((StringHeaderFactory) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.appendToString(new StringBuilder("StringHeaderFactory{value='"), this.value, "'}");
    }
}
