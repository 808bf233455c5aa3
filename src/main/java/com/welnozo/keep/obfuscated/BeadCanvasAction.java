/*
 * A zero-argument UI callback whose behaviour is chosen by mode, and mode is fixed by which of the
 * three constructors built it. The generic fields hold different state objects in each mode, so
 * each branch casts them back to the types its constructor stored. Mode 0 re-selects the palette
 * colour at the current index and starts a render job. Mode 1 starts the progress animation only
 * while the running flag is false. Any other mode launches a CountdownEffect over the artwork. All
 * work runs through helpers in the given coroutine scope.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class BeadCanvasAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Either 0, 1 or 2, set by the constructor; it selects the branch taken in invoke.
     */
    public final int mode;
    /**
     * Holds a PixelArtProject in modes 0 and 2, where it may be null, and a MutableFloatState in
     * mode 1.
     */
    public final Object extra;
    public final MutableState running;
    public final MutableIntState index;
    /**
     * count, scale and offset are loosely typed. In mode 1 they are float states. In mode 0, count
     * and scale are int states. In mode 2, count is an int state while scale and offset are plain
     * states.
     */
    public final MutableState count;
    public final MutableState scale;
    public final MutableState offset;
    public final CoroutineScope scope;

    /**
     * Mode 1 constructor. The fields are assigned so that invoke hands the four float states back
     * in their constructor order: extra, offset, count, scale.
     */
    public BeadCanvasAction(CoroutineScope coroutineScope, MutableState mutableState, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, MutableFloatState mutableFloatState3, MutableFloatState mutableFloatState4, MutableIntState mutableIntState) {
        super(0);
        this.mode = 1;
        this.scope = coroutineScope;
        this.running = mutableState;
        this.extra = mutableFloatState;
        this.offset = mutableFloatState2;
        this.count = mutableFloatState3;
        this.scale = mutableFloatState4;
        this.index = mutableIntState;
    }

    @Override
    public final Unit invoke() {
        MutableState mutableState = this.running;
        switch (this.mode) {
            case 0:
                // Nothing happens unless readColorOption accepts the running state and the index
                // is non-negative.
                if (BeadCanvasUi.INSTANCE.readColorOption(mutableState) && this.index.getIntValue() >= 0) {
                    PixelArtProject artwork = (PixelArtProject) this.extra;
                    if (artwork != null) {
                        MutableIntState mutableIntState = (MutableIntState) this.count;
                        // count is read before the selection and written into index afterwards, so
                        // index ends up holding the old count. For example, index 3 and count 5
                        // select palette slot 3 with range 3 to 4, and leave index at 5.
                        int intValue = mutableIntState.getIntValue();
                        MutableIntState mutableIntState2 = this.index;
                        int intValue2 = mutableIntState2.getIntValue();
                        // getOrNull yields null for an index past the palette end, so an
                        // out-of-range index does nothing.
                        PaletteEntry paletteColor = (PaletteEntry) CollectionsKt.getOrNull(artwork.colorPalette, intValue2);
                        if (paletteColor != null) {
                            MutableIntState mutableIntState3 = (MutableIntState) this.scale;
                            MutableState mutableState2 = this.offset;
                            CoroutineScope coroutineScope2 = this.scope;
                            BeadCanvasUi.INSTANCE.selectPaletteIndex(artwork, mutableIntState, mutableIntState3, mutableState, mutableState2, coroutineScope2, intValue2, intValue2 + 1, paletteColor.color);
                            mutableIntState2.setIntValue(intValue);
                            BeadCanvasUi.INSTANCE.launchRenderJob(artwork, mutableState2, coroutineScope2, mutableState, mutableIntState3);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Launches only while running reads false; calls made while it is true are
                // ignored.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    AnimateProgressKt.launchAnimateProgress(this.scope, mutableState, (MutableFloatState) this.extra, (MutableFloatState) this.offset, (MutableFloatState) this.count, (MutableFloatState) this.scale, this.index);
                }
                return Unit.INSTANCE;
            default:
                // A null artwork skips the countdown. Otherwise the artwork is passed to
                // CountdownEffect in two argument positions.
                PixelArtProject artwork2 = (PixelArtProject) this.extra;
                if (artwork2 != null) {
                    MutableState mutableState3 = this.scale;
                    MutableIntState mutableIntState4 = (MutableIntState) this.count;
                    MutableIntState mutableIntState5 = this.index;
                    MutableState mutableState4 = this.running;
                    MutableState mutableState5 = this.offset;
                    CoroutineScope coroutineScope3 = this.scope;
                    CountdownEffect countdownEffect = new CountdownEffect(artwork2, mutableIntState5, mutableState4, artwork2, coroutineScope3, mutableState5, mutableState3, mutableIntState4);
                    countdownEffect.launch();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 0 constructor. index, count and scale are int states used for palette selection and
     * rendering.
     */
    public BeadCanvasAction(PixelArtProject artwork, MutableState mutableState, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableState mutableState2, CoroutineScope coroutineScope) {
        super(0);
        this.mode = 0;
        this.extra = artwork;
        this.running = mutableState;
        this.index = mutableIntState;
        this.count = mutableIntState2;
        this.scale = mutableIntState3;
        this.offset = mutableState2;
        this.scope = coroutineScope;
    }

    /**
     * Mode 2 constructor for the countdown. index takes the first int state and count the last.
     */
    public BeadCanvasAction(PixelArtProject artwork, CoroutineScope coroutineScope, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableIntState mutableIntState2) {
        super(0);
        this.mode = 2;
        this.extra = artwork;
        this.scope = coroutineScope;
        this.index = mutableIntState;
        this.running = mutableState;
        this.offset = mutableState2;
        this.scale = mutableState3;
        this.count = mutableIntState2;
    }
}
