/*
 * Wraps a Painter that may be null as a loading-state PainterProvider, giving it value semantics
 * on that one field.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.graphics.painter.Painter;

public final class LoadingState extends PainterProvider {
    public final Painter painter;

    public LoadingState(Painter painter) {
        this.painter = painter;
    }

    @Override
    public Painter getPainter() {
        return this.painter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadingState)) {
            return false;
        }
        LoadingState loading = (LoadingState) other;
        return RuntimeChecks.areEqual(this.painter, loading.painter);
    }

    @Override
    public int hashCode() {
        Painter painter = this.painter;
        // A null painter hashes to 0, so a state built without one can still serve as a map key.
        if (painter == null) {
            return 0;
        }
        return painter.hashCode();
    }

    @Override
    public String toString() {
        return "Loading(painter=" + this.painter + ")";
    }
}
