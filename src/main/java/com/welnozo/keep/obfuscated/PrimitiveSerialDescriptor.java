/*
 * Describes a primitive serial type by name and kind: it has no elements, so each per-element
 * accessor throws IllegalStateException, and it is never inline or nullable and carries no
 * annotations. Two descriptors are equal exactly when both serialName and kind are equal, and
 * hashCode combines the same two fields.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class PrimitiveSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final AbstractIntBase kind;

    public PrimitiveSerialDescriptor(String serialName, AbstractIntBase kind) {
        // Only kind is null-checked; hashCode dereferences serialName, so it must be non-null too.
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.serialName = serialName;
        this.kind = kind;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final int getElementsCount() {
        // Zero elements means no valid index exists, which is why the accessors below throw
        // whatever index they get.
        return 0;
    }

    @Override
    public final String getElementName(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final int getElementIndex(String str) {
        // A null name fails this check before the element error is thrown.
        Intrinsics.checkNotNullParameter(str, "name");
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final List getElementAnnotations(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean isElementOptional(int i) {
        throw new IllegalStateException("Primitive descriptor does not have elements");
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final AppHelpers getKind() {
        return this.kind;
    }

    public final int hashCode() {
        // Example: kind hash 2 and serialName hash 5 give 2 * 31 + 5 = 67.
        return (this.kind.hashCode() * 31) + this.serialName.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimitiveSerialDescriptor)) {
            return false;
        }
        PrimitiveSerialDescriptor primitiveSerialDescriptor = (PrimitiveSerialDescriptor) obj;
        return Intrinsics.areEqual(this.serialName, primitiveSerialDescriptor.serialName) && Intrinsics.areEqual(this.kind, primitiveSerialDescriptor.kind);
    }

    public final String toString() {
        // Only serialName appears; kind is left out.
        StringBuilder builder = new StringBuilder("PrimitiveDescriptor(");
        builder.append(this.serialName);
        builder.append(')');
        return builder.toString();
    }
}
