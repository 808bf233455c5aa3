/*
 * Composables that paint a checkerboard backdrop for transparent areas.
 * MosaicCheckerboardBackground fills in defaults (Modifier.Companion and a size of 6 dp when the
 * default bits are set) and delegates to TransparencyCheckerboard. TransparencyCheckerboard
 * remembers a draw callback built from the size and hands it to a Compose Canvas. Both follow the
 * restart-group pattern: they compute changed flags for the modifier and the size, skip when
 * nothing changed, and register a restart lambda so they can recompose with the same arguments.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public abstract class TransparencyCheckerboardKt {
    /**
     * i carries the caller's changed flags, and i2 is the defaults mask: bit 1 means modifier was
     * omitted and bit 2 means f was omitted.
     */
    public static final void MosaicCheckerboardBackground(Modifier modifier, float f, Composer composer, int i, int i2) {
        int i3;
        Composer iconEquivalent = composer.startRestartGroup(-1655485834);
        int i5 = i2 & 1;
        if (i5 != 0) {
            // An omitted modifier skips the equality check with the composer.
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            // Otherwise the modifier is compared with the previous composition only when the
            // caller did not already supply its flag bits.
            i3 = i | (iconEquivalent.changed(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        int i6 = i2 & 2;
        if (i6 != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= iconEquivalent.changed(f) ? 32 : 16;
        }
        // The body runs unless both parameters are known to be unchanged and the composer allows
        // skipping.
        if ((i3 & 91) != 18 || !iconEquivalent.getSkipping()) {
            if (i5 != 0) {
                // Defaults are substituted only on the executing path; the skipped path keeps the
                // old group as it is.
                modifier = Modifier.Companion_2;
            }
            if (i6 != 0) {
                f = Dp.constructor_impl(6);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1655485834, i3, -1, "com.welnozo.keep.bead.ui.components.MosaicCheckerboardBackground (TransparencyCheckerboard.kt:24)");
            }
            // Masks the flags down to the bits for f and modifier before passing them to the inner
            // composable.
            TransparencyCheckerboard(f, i3 & 126, iconEquivalent, modifier);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            iconEquivalent.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = iconEquivalent.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the original flags and the defaults mask, so a
            // recomposition repeats the same defaulting.
            endRestartGroup.updateScope(new ScopeUpdateAction(f, i, i2, modifier));
        }
    }

    public static final void TransparencyCheckerboard(float f, int i, Composer composer, Modifier modifier) {
        int i2;
        Composer iconEquivalent = composer.startRestartGroup(-594029258);
        if ((i & 14) == 0) {
            i2 = i | (iconEquivalent.changed(modifier) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= iconEquivalent.changed(f) ? 32 : 16;
        }
        if ((i2 & 91) != 18 || !iconEquivalent.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-594029258, i2, -1, "com.welnozo.keep.bead.ui.components.TransparencyCheckerboard (TransparencyCheckerboard.kt:32)");
            }
            iconEquivalent.startReplaceGroup(-452863023);
            // True when f is known to have changed, which forces a new draw callback even if one
            // is already remembered.
            boolean z = (i2 & 112) == 32;
            Object rememberedValue = iconEquivalent.rememberedValue();
            if (z || rememberedValue == Composer.Companion_2.getEmpty()) {
                // The callback is built from f on first composition and rebuilt whenever f
                // changes.
                rememberedValue = new GridPainterHolder(f, 4);
                iconEquivalent.updateRememberedValue(rememberedValue);
            }
            DrawScopeCallback onDraw = (DrawScopeCallback) rememberedValue;
            iconEquivalent.endReplaceGroup();
            // Only the modifier's flag bits are forwarded to Canvas.
            CanvasKt.Canvas(modifier, onDraw, iconEquivalent, i2 & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            iconEquivalent.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = iconEquivalent.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda re-invokes with the original flags i, not the computed i2.
            endRestartGroup.updateScope(new BadgeWithModifierUpdate(modifier, f, i));
        }
    }
}
