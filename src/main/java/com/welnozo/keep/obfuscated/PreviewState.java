/*
 * Holds a preview screen's data as a value with final fields: slot previews, waterfall items,
 * loading and finished flags, and an optional error message. equals, hashCode and toString all use
 * all five fields. copy$default derives a new instance from an existing one, and the mask
 * constructor fills in defaults, which are eight null slots, an empty waterfall list, false flags
 * and no error.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewState {
    public final String errorMessage;
    public final boolean isLoading;
    public final boolean didFinishLoad;
    public final List waterfallItems;
    public final List slotPreviews;

    public PreviewState(List slotPreviews, List waterfallItems, boolean isLoading, boolean didFinishLoad, String errorMessage) {
        Intrinsics.checkNotNullParameter(slotPreviews, "slotPreviews");
        Intrinsics.checkNotNullParameter(waterfallItems, "waterfallItems");
        this.slotPreviews = slotPreviews;
        this.waterfallItems = waterfallItems;
        this.isLoading = isLoading;
        this.didFinishLoad = didFinishLoad;
        this.errorMessage = errorMessage;
    }

    /**
     * Keeps slotPreviews and both flags in every case. Bit 2 of mask keeps the old waterfallItems,
     * otherwise arrayList replaces them. Bit 16 keeps the old errorMessage, otherwise the copy's
     * message is null. For example, mask 16 with a new list swaps the waterfall and keeps the
     * error, while mask 2 keeps the waterfall and clears the error. A null arrayList with bit 2
     * clear fails the null check below.
     */
    public static PreviewState copy$default(PreviewState previewState, ArrayList arrayList, int mask) {
        List slotPreviews = previewState.slotPreviews;
        List waterfallItems = (mask & 2) != 0 ? previewState.waterfallItems : arrayList;
        boolean isLoading = previewState.isLoading;
        boolean didFinishLoad = previewState.didFinishLoad;
        String str = null;
        if ((mask & 16) != 0) {
            str = previewState.errorMessage;
        }
        previewState.getClass();
        Intrinsics.checkNotNullParameter(slotPreviews, "slotPreviews");
        Intrinsics.checkNotNullParameter(waterfallItems, "waterfallItems");
        return new PreviewState(slotPreviews, waterfallItems, isLoading, didFinishLoad, str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewState)) {
            return false;
        }
        PreviewState previewState = (PreviewState) obj;
        // Intrinsics.areEqual tolerates null and otherwise uses the lists' own equals, so distinct
        // list instances with equal elements still match.
        if (!Intrinsics.areEqual(this.slotPreviews, previewState.slotPreviews)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waterfallItems, previewState.waterfallItems)) {
            return false;
        }
        if (this.isLoading != previewState.isLoading) {
            return false;
        }
        if (this.didFinishLoad != previewState.didFinishLoad) {
            return false;
        }
        return Intrinsics.areEqual(this.errorMessage, previewState.errorMessage);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them, using the multiply-by-31 scheme, so
        // equal states hash equally; a null errorMessage adds 0.
        int hashCode = (this.waterfallItems.hashCode() + (this.slotPreviews.hashCode() * 31)) * 31;
        int loadingHash = (hashCode + Boolean.hashCode(this.isLoading)) * 31;
        int finishedHash = (loadingHash + Boolean.hashCode(this.didFinishLoad)) * 31;
        String str = this.errorMessage;
        return finishedHash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Snapshot(slotPreviews=");
        sb.append(this.slotPreviews);
        sb.append(", waterfallItems=");
        sb.append(this.waterfallItems);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", didFinishLoad=");
        sb.append(this.didFinishLoad);
        sb.append(", errorMessage=");
        return sb.append(this.errorMessage).append(")").toString();
    }

    /**
     * Mask bits select defaults: 1 replaces slotPreviews with eight null slots, 2 uses an empty
     * waterfall list, and 4 and 8 force the flags to false. errorMessage is always null. With mask
     * 3, for example, both list arguments are ignored, so callers may pass null for them without
     * tripping the checks in the main constructor.
     */
    public PreviewState(List slotPreviews, List waterfallItems, boolean isLoading, boolean didFinishLoad, int mask) {
        this((mask & 1) != 0 ? newEmptySlots() : slotPreviews, (mask & 2) != 0 ? CollectionsKt.emptyList() : waterfallItems, (mask & 4) != 0 ? false : isLoading, (mask & 8) != 0 ? false : didFinishLoad, (String) null);
    }

    // A mutable list of eight null slots.
    private static List newEmptySlots() {
        ArrayList slots = new ArrayList(8);
        for (int i = 0; i < 8; i++) {
            slots.add(null);
        }
        return slots;
    }
}
