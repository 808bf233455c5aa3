/*
 * Serves two roles chosen by the constructor. Kind 0 renders a path string such as
 * $.name[2]['key'] from parallel arrays of element descriptors and indices. Kinds 1 and 2 store
 * callback targets in the same untyped fields, and execute hands a stored backend entry to an
 * EventUploader's clock. Each role must read the fields with the types its own constructor stored.
 */
package com.welnozo.keep.obfuscated;

public final class PathSegmentTask implements Task.Callback {

    public final int kind;
    /**
     * For kind 0 an Object[] of path elements; for other kinds a stored target. Whatever it holds
     * is cast on use.
     */
    public Object elements;
    public Object indices;
    public int lastIndex;

    /**
     * Leaves elements and indices null; both arrays and lastIndex must be assigned before toString
     * is called, or the array casts fail.
     */
    public PathSegmentTask() {
        this.kind = 0;
    }

    public PathSegmentTask(EventUploader eventUploader, BackendEntry backendEntry, int lastIndex) {
        this.kind = 1;
        this.elements = eventUploader;
        this.indices = backendEntry;
        this.lastIndex = lastIndex;
    }

    public PathSegmentTask(RegistrationMethod registrationMethod, ListenerHolder listenerHolder, int lastIndex) {
        this.kind = 2;
        this.indices = registrationMethod;
        this.elements = listenerHolder;
        this.lastIndex = lastIndex;
    }

    /**
     * Walks positions 0 to lastIndex. A descriptor of kind Tier.medium adds [index] unless its
     * index is -1; any other descriptor adds .name for a non-negative index; any other element
     * except BeadPaletteUtils.TYPE_9 adds ['element']. For example, a plain descriptor with index
     * 0 followed by a medium one with index 3 gives "$." + e(0) + "[3]".
     */
    public String toPathString() {
        StringBuilder sb = new StringBuilder("$");
        int count = this.lastIndex + 1;
        for (int index = 0; index < count; index++) {
            Object element = ((Object[]) this.elements)[index];
            if (element instanceof SY) {
                SY descriptor = (SY) element;
                if (DF.c(descriptor.getKind(), Tier.medium)) {
                    if (((int[]) this.indices)[index] != -1) {
                        sb.append("[");
                        sb.append(((int[]) this.indices)[index]);
                        sb.append("]");
                    }
                } else {
                    int elementIndex = ((int[]) this.indices)[index];
                    if (elementIndex >= 0) {
                        sb.append(".");
                        sb.append(descriptor.e(elementIndex));
                    }
                }
            } else if (element != BeadPaletteUtils.TYPE_9) {
                StringBuilder sb2 = new StringBuilder("['");
                sb2.append(element);
                sb2.append("']");
                sb.append(sb2.toString());
            }
        }
        String path = sb.toString();
        DF.h(path, "toString(...)");
        return path;
    }

    /**
     * Uses the kind-1 layout: it renders the stored entry with lastIndex + 1 and returns null.
     */
    @Override
    public Object execute() {
        ((EventUploader) this.elements).clock.render((BackendEntry) this.indices, this.lastIndex + 1);
        return null;
    }

    @Override
    public String toString() {
        // Only kind 0 produces the path; other kinds use Object.toString.
        switch (this.kind) {
            case 0:
                return toPathString();
            default:
                return super.toString();
        }
    }
}
