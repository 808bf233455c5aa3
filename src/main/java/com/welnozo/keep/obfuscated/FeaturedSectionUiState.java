/*
 * Immutable UI state for a featured section: slot previews, a loaded flag, an optional error
 * message and a loading flag. It has value equality across all four fields.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class FeaturedSectionUiState {
    public final List slotPreviews;
    public final boolean didFinishLoad;

    public final String errorMessage;
    public final boolean isLoading;


    /**
     * slotPreviews must not be null, because hashCode calls its hashCode directly. errorMessage
     * may be null.
     */
    public FeaturedSectionUiState(List list, boolean didFinish, String error, boolean loading) {
        Intrinsics.checkNotNullParameter(list, "slotPreviews");
        this.slotPreviews = list;
        this.didFinishLoad = didFinish;
        this.errorMessage = error;
        this.isLoading = loading;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeaturedSectionUiState)) return false;
        FeaturedSectionUiState that = (FeaturedSectionUiState) other;
        // Lists are compared by their contents, so two states built from equal but separate lists
        // are equal.
        if (!Intrinsics.areEqual(this.slotPreviews, that.slotPreviews)) return false;
        if (this.didFinishLoad != that.didFinishLoad) return false;
        if (!Intrinsics.areEqual(this.errorMessage, that.errorMessage)) return false;
        return this.isLoading == that.isLoading;
    }

    @Override
    public int hashCode() {
        // This follows the usual 31-multiplier fold over the fields in declaration order. A null
        // errorMessage adds 0, so it matches equals, which treats two nulls as equal.
        int result = slotPreviews.hashCode() * 31;
        result = MathUtils2.combineHash(didFinishLoad, result, 31);
        final String error = errorMessage;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        return (result + Boolean.hashCode(isLoading));
    }

    @Override
    public String toString() {
        return "FeaturedSectionUiState(slotPreviews=" + this.slotPreviews + ", didFinishLoad=" + this.didFinishLoad + ", errorMessage=" + this.errorMessage + ", isLoading=" + this.isLoading + ")";
    }
}
