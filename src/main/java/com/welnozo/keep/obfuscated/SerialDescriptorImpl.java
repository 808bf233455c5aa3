/*
 * Describes a serial type of kind SECONDARY whose element descriptors are built lazily on first
 * use; equality, hashing and printing rely on the serial name and the elements.
 */
package com.welnozo.keep.obfuscated;

public final class SerialDescriptorImpl extends PluginGeneratedSerialDescriptor {
    public final SharedLevelToken kind = SharedLevelToken.SECONDARY;
    public final LazyValue descriptors;

    public SerialDescriptorImpl(String serialName, int elementCount) {
        super(serialName, null, elementCount);

        this.descriptors = BeadProjectUtil.unsafeLazy(new BentoCellClickAction(elementCount, 1, serialName, this));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof SerialDescriptor)) return false;
        SerialDescriptor serialDescriptor = (SerialDescriptor) other;
        // Descriptors match only if the other is also SECONDARY, has the same serial name and
        // yields an equal element descriptor list.
        if (serialDescriptor.getKind() != SharedLevelToken.SECONDARY) return false;
        String name = serialDescriptor.getSerialName();
        if (!this.serialName.equals(name)) return false;
        if (!Intrinsics.areEqual(BuildersKt.elementDescriptors(this), BuildersKt.elementDescriptors(serialDescriptor))) return false;
        return true;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        SerialDescriptor[] descs = (SerialDescriptor[]) this.descriptors.getValue();
        // The array is built on the first lookup; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return descs[index];
    }

    @Override
    public final AppHelpers getKind() {
        return this.kind;
    }

    @Override
    public final int hashCode() {
        int h = this.serialName.hashCode();
        ArrayIterator it = new ArrayIterator(this);
        int hash = 1;
        while (it.hasNext()) {
            String s = (String) it.next();
            int elementHash = 0;
            if (s != null) {
                elementHash = s.hashCode();
            }
            // List-style hash in which null strings count as 0; with no elements hash stays 1, so
            // the result is 31 times the name hash plus 1.
            hash = (hash * 31) + elementHash;
        }
        int combined = (h * 31) + hash;
        return combined;
    }

    @Override
    public final String toString() {
        IterableAdapter adapter = new IterableAdapter(this, 7);

        // Gives the serial name followed by the elements, joined with comma and space, inside
        // parentheses.
        String prefix = this.serialName + "(";
        return ListUtils.joinToString$default(adapter, ", ", prefix, ")", null, 56);
    }
}
