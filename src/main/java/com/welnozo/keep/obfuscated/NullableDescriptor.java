/*
 * Wraps a SerialDescriptor to describe the nullable form of the same type. The element queries,
 * kind, annotations and inline flag all come straight from the original. isNullable always returns
 * true and the serial name gains a trailing '?'. Equality and hashing depend only on the wrapped
 * descriptor, so wrappers of equal originals are equal.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;
import java.util.Set;

public final class NullableDescriptor implements SerialDescriptor, KeyProvider {
    public final SerialDescriptor original;
    public final String serialName;
    public final Set annotationSet;

    public NullableDescriptor(SerialDescriptor original) {
        Intrinsics.checkNotNullParameter(original, "original");
        this.original = original;
        // Computed once at construction: "kotlin.String" becomes "kotlin.String?".
        this.serialName = original.getSerialName() + '?';
        // Keys are taken once from the original at construction, not looked up on each getKeys
        // call.
        this.annotationSet = SerialNameCache.keysOf(original);
    }

    @Override // com.welnozo.keep.obfuscated.KeyProvider
    public final Set getKeys() {
        return this.annotationSet;
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final boolean isNullable() {
        return true;
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final int getElementIndex(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return this.original.getElementIndex(str);
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final int getElementsCount() {
        return this.original.getElementsCount();
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final String getElementName(int i) {
        return this.original.getElementName(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final List getElementAnnotations(int i) {
        return this.original.getElementAnnotations(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.original.getElementDescriptor(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final List getAnnotations() {
        return this.original.getAnnotations();
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final AppHelpers getKind() {
        return this.original.getKind();
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final int hashCode() {
        // Multiplying by 31 keeps the hash consistent with equals but different from the
        // original's own: an original hash of 7 gives 217.
        return this.original.hashCode() * 31;
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final boolean isElementOptional(int i) {
        return this.original.isElementOptional(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialDescriptor
    public final boolean isInline() {
        return this.original.isInline();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A wrapper is never equal to its own original, only to another NullableDescriptor of an
        // equal original.
        if (!(other instanceof NullableDescriptor)) {
            return false;
        }
        return Intrinsics.areEqual(this.original, ((NullableDescriptor) other).original);
    }

    @Override
    public final String toString() {
        // Uses the original's toString, not serialName, so the text can differ from getSerialName.
        return this.original + "?";
    }
}
