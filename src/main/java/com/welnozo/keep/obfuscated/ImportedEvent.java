/*
 * Immutable event carrying the id of one artwork; equality and the hash depend only on that id.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ImportedEvent {
    public final String artworkId;

    public ImportedEvent(String artworkId) {
        // Rejecting null here lets hashCode call artworkId.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(artworkId, "artworkId");
        this.artworkId = artworkId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportedEvent)) {
            return false;
        }
        ImportedEvent importedEvent = (ImportedEvent) other;
        return Intrinsics.areEqual(this.artworkId, importedEvent.artworkId);
    }

    @Override
    public final int hashCode() {
        return this.artworkId.hashCode();
    }

    @Override
    public final String toString() {
        // Logs show the EditorSaveFeedback label, not this class's name.
        return "EditorSaveFeedback(artworkId=" + this.artworkId + ")";
    }
}
