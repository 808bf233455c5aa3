/*
 * Mutable key of up to three classes. equals and hashCode cover all three: first and second must
 * be non-null, while third may be null.
 */
package com.welnozo.keep.obfuscated;

public final class MultiClassKey {
    /**
     * The fields are public and writable. Changing one while the key sits in a hash-based
     * collection changes its hash, and the entry can no longer be found.
     */
    public Class first;
    public Class second;
    public Class third;

    /**
     * The no-argument form leaves every field null. At least first and second must be set before
     * equals or hashCode is called, since both dereference them.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey other = (MultiClassKey) obj;
        if (!this.first.equals(other.first)) {
            return false;
        }
        if (!this.second.equals(other.second)) {
            return false;
        }
        // third goes through a null-tolerant comparison, so two keys with a null third still
        // match.
        if (!CollectionsCompat.bothNullOrEqual(this.third, other.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.first.hashCode() * 31;
        result = (this.second.hashCode() + result) * 31;
        Class cls = this.third;
        return result + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
