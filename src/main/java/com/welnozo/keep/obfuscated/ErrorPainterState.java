/*
 * Holds an error outcome as a painter together with the DrawableErrorResult behind it, and hands
 * the painter to PainterProvider callers through getPainter. Equality and hashing use both fields
 * by value, so two states built from equal parts compare equal and hash alike.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.graphics.painter.Painter;

public final class ErrorPainterState extends PainterProvider {
    public final Painter painter;
    public final DrawableErrorResult result;

    public ErrorPainterState(Painter painter, DrawableErrorResult drawableErrorResult) {
        this.painter = painter;
        this.result = drawableErrorResult;
    }

    @Override // com.welnozo.keep.obfuscated.PainterProvider
    public final Painter getPainter() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorPainterState)) {
            return false;
        }
        ErrorPainterState errorPainterState = (ErrorPainterState) obj;
        return RuntimeChecks.areEqual(this.painter, errorPainterState.painter) && RuntimeChecks.areEqual(this.result, errorPainterState.result);
    }

    /**
     * The painter hash is multiplied by 31 and added to the result hash; a null painter
     * contributes 0. For painter hash 2 and result hash 5, the result is 67.
     */
    @Override
    public final int hashCode() {
        Painter painter = this.painter;
        return this.result.hashCode() + ((painter == null ? 0 : painter.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Error(painter=" + this.painter + ", result=" + this.result + ')';
    }
}
