/*
 * Serial descriptor that defers to a wrapped descriptor held in a lazy value built from the given
 * factory. Element queries, the kind and the serial name all reach the wrapped descriptor through
 * getDelegate. Annotations, inline and nullable are answered here without touching it.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class LazySerialDescriptor implements SerialTypeDescriptor {
    public final LazyValue delegate;

    public LazySerialDescriptor(ComposeNodeFactory serialName) {
        this.delegate = BeadProjectUtil.unsafeLazy(serialName);
    }

    public final SerialTypeDescriptor getDelegate() {
        return (SerialTypeDescriptor) this.delegate.getValue();
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public List getAnnotations() {
        // Always an empty list, whatever the wrapped descriptor reports.
        return EmptyCollections.LIST;
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public int getElementIndex(String name) {
        // The name is checked for null before the wrapped descriptor is reached.
        LangUtils.checkNotNullParameter(name, "name");
        return getDelegate().getElementIndex(name);
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public int getElementsCount() {
        return getDelegate().getElementsCount();
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public String getElementName(int i) {
        return getDelegate().getElementName(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public List getElementAnnotations(int i) {
        return getDelegate().getElementAnnotations(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public SerialTypeDescriptor getElementDescriptor(int i) {
        return getDelegate().getElementDescriptor(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public AppHelpers getKind() {
        return getDelegate().getKind();
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public String getSerialName() {
        return getDelegate().getSerialName();
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public boolean isElementOptional(int i) {
        return getDelegate().isElementOptional(i);
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public boolean isInline() {
        // Fixed to false rather than forwarded, as isNullable is below.
        return false;
    }

    @Override // com.welnozo.keep.obfuscated.SerialTypeDescriptor
    public boolean isNullable() {
        return false;
    }
}
