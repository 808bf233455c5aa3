/*
 * Immutable snapshot of a pixel-art project together with the canvas scale and x/y offsets.
 * Equality and hashing cover all four fields, so two snapshots match only when the project and the
 * view transform both match.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class FrozenCanvasState {
    public final PixelArtProject project;
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public FrozenCanvasState(PixelArtProject project, float f, float f2, float f3) {
        this.project = project;
        this.scale = f;
        this.offsetX = f2;
        this.offsetY = f3;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final PixelArtProject getProject() {
        return this.project;
    }

    public final float getScale() {
        return this.scale;
    }

    @Override
    public final int hashCode() {
        // The same 31-multiplier fold written inside-out: ((project*31 + scale)*31 + offsetX)*31 +
        // offsetY, where each float contributes the hash of its bits.
        return Float.hashCode(this.offsetY) + (Float.hashCode(this.offsetX) + (Float.hashCode(this.scale) + this.project.hashCode() * 31) * 31) * 31;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FrozenCanvasState) {
            FrozenCanvasState frozenCanvasState = (FrozenCanvasState) other;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
            // equals consistent with Float.hashCode.
            return Intrinsics.areEqual(this.project, frozenCanvasState.project) && Float.compare(this.scale, frozenCanvasState.scale) == 0 && Float.compare(this.offsetX, frozenCanvasState.offsetX) == 0 && Float.compare(this.offsetY, frozenCanvasState.offsetY) == 0;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "FrozenCanvasState(project=" + this.project + ", scale=" + this.scale + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ")";
    }
}
