/*
 * Handles a tap on one bead cell, given its x and y, by routing it through the current canvas
 * tool. In pick mode it copies the tapped bead's color index into the selected color, leaves pick
 * mode, rebuilds the highlight set and flags the pick. In REPLACE_ALL mode it records the tapped
 * bead's palette slot as the replace source or the target. Otherwise it hands a list of cells to
 * BeadCanvasUi.paintCells: a square block for the eraser, the single cell for every other tool.
 * All state lives in the Compose state objects captured by the constructor, so nothing else
 * carries over between taps.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fields hold the captured values in constructor order; invoke reads and writes through them but
 * never reassigns any.
 */
public final class BeadCanvasPaintLambda2 extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
    public final PixelArtProject project;
    /**
     * Gates REPLACE_ALL taps here and is forwarded to paintCells for the other tools; the pick
     * branch ignores it.
     */
    public final boolean paintEnabled;
    /**
     * Boolean state; true sends taps to the color-pick branch, which sets it back to false only
     * after picking a non-empty bead.
     */
    public final MutableState pickMode;
    public final MutableIntState selectedColorIndex;
    public final CoroutineScope scope;
    /**
     * Receives the set built by FillDirection.Companion.select after a pick, or an empty set.
     */
    public final MutableState paintResultState;
    public final MutableState effectState;
    public final MutableIntState effectCounter;
    public final MutableState colorPickedState;
    /**
     * Holds the CanvasMode; REPLACE_ALL and ERASER get their own branches, and the state object
     * itself is passed on to paintCells.
     */
    public final MutableState toolState;
    /**
     * Holds the ReplaceSide whose ordinal decides whether a REPLACE_ALL tap sets the source or the
     * target.
     */
    public final MutableState replaceTargetState;
    public final MutableIntState replaceSourceIndexState;
    public final MutableIntState replaceColorIndexState;
    public final MutableState replaceSourceColorState;
    public final MutableState replaceTargetColorState;
    public final MutableIntState replaceTargetIndex;
    /**
     * Eraser square edge, read on each tap and clamped to 1..5, so a stored value outside that
     * range still gives a valid square.
     */
    public final MutableIntState brushSize;
    public final boolean strokeOption;
    public final StrokeBuffer paintSession;
    public final RedrawSignal repaintController;
    public final Function2 paintCallback;
    public final AppViewModel viewModel;
    public final SnapshotStateList snapshotList;
    public final MutableIntState strokeCounter;
    public final WebSyncManager syncManager;
    public final MutableIntState revisionState;
    public final State settingsState;
    public final View view;
    public final MutableState lastPaintState;

    /**
     * Stores the 29 captured values unchanged; callers must pass them in exactly this order
     * because many share a type.
     */
    public BeadCanvasPaintLambda2(PixelArtProject pixelArtProject, boolean z, MutableState mutableState, MutableIntState mutableIntState, CoroutineScope scope, MutableState mutableState2, MutableState mutableState3, MutableIntState mutableIntState2, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableState mutableState7, MutableState mutableState8, MutableIntState mutableIntState5, MutableIntState mutableIntState6, boolean z2, StrokeBuffer actions, RedrawSignal navigation, Function2 function2, AppViewModel appViewModel, SnapshotStateList snapshotStateList, MutableIntState mutableIntState7, WebSyncManager webSyncManager, MutableIntState mutableIntState8, State state, View view, MutableState mutableState9) {
        // Arity 2 for kotlin.jvm.internal.Lambda, matching Function2.
        super(2);
        this.project = pixelArtProject;
        this.paintEnabled = z;
        this.pickMode = mutableState;
        this.selectedColorIndex = mutableIntState;
        this.scope = scope;
        this.paintResultState = mutableState2;
        this.effectState = mutableState3;
        this.effectCounter = mutableIntState2;
        this.colorPickedState = mutableState4;
        this.toolState = mutableState5;
        this.replaceTargetState = mutableState6;
        this.replaceSourceIndexState = mutableIntState3;
        this.replaceColorIndexState = mutableIntState4;
        this.replaceSourceColorState = mutableState7;
        this.replaceTargetColorState = mutableState8;
        this.replaceTargetIndex = mutableIntState5;
        this.brushSize = mutableIntState6;
        this.strokeOption = z2;
        this.paintSession = actions;
        this.repaintController = navigation;
        this.paintCallback = function2;
        this.viewModel = appViewModel;
        this.snapshotList = snapshotStateList;
        this.strokeCounter = mutableIntState7;
        this.syncManager = webSyncManager;
        this.revisionState = mutableIntState8;
        this.settingsState = state;
        this.view = view;
        this.lastPaintState = mutableState9;
    }

    @Override
    public final Unit invoke(Integer obj, Integer obj2) {
        // beads is indexed column first, beads[x] then [y]; getOrNull returns null for
        // out-of-range coordinates, so such taps do nothing in the pick and replace branches.
        int cellX = ((Number) obj).intValue();
        int cellY = ((Number) obj2).intValue();
        MutableState mutableState = this.pickMode;
        boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
        PixelArtProject pixelArtProject = this.project;
        CoroutineScope coroutineScope = this.scope;
        if (booleanValue) {
            List list2 = (List) CollectionsKt.getOrNull(pixelArtProject.beads, cellX);
            if (list2 != null) {
                Bead bead = (Bead) CollectionsKt.getOrNull(list2, cellY);
                if (bead != null) {
                    int i = bead.colorIndex;
                    // Color index 0 marks an empty bead; tapping one leaves pick mode on and
                    // changes nothing.
                    if (i > 0) {
                        MutableIntState mutableIntState = this.selectedColorIndex;
                        mutableIntState.setIntValue(i);
                        // Pick mode ends only after a positive index has been written.
                        mutableState.setValue(Boolean.FALSE);
                        MutableState mutableState3 = this.effectState;
                        MutableIntState mutableIntState2 = this.effectCounter;
                        int intValue = mutableIntState.getIntValue();
                        MutableState mutableState4 = this.paintResultState;
                        if (intValue > 0) {
                            // Builds the highlight set for the new color from the project, the
                            // current FillDirection in effectState and the effectCounter value.
                            mutableState4.setValue(FillDirection.Companion.select(pixelArtProject, intValue, (FillDirection) mutableState3.getValue(), mutableIntState2.getIntValue()));
                        } else {
                            mutableState4.setValue(SetsKt.emptySet());
                        }
                        // Set last, after the color and the result set are already in place.
                        this.colorPickedState.setValue(Boolean.TRUE);
                    }
                }
            }
        } else {
            MutableState mutableState5 = this.toolState;
            if (((CanvasMode) mutableState5.getValue()) == CanvasMode.REPLACE_ALL) {
                // With painting disabled, REPLACE_ALL taps are ignored entirely.
                if (this.paintEnabled) {
                    List list = (List) CollectionsKt.getOrNull(pixelArtProject.beads, cellX);
                    if (list != null) {
                        Bead bead2 = (Bead) CollectionsKt.getOrNull(list, cellY);
                        // Empty beads (colorIndex 0) can't become the source or the target.
                        if (bead2 != null && bead2.colorIndex > 0) {
                            // lastIndex is floored at 0, so an empty palette still passes 0 as the
                            // upper bound. colorIndex 3 gives 2 as the first argument to coerceIn.
                            int lastIndex = pixelArtProject.colorPalette.size() - 1;
                            int l2 = RangesKt.coerceIn(bead2.colorIndex - 1, 0, lastIndex < 0 ? 0 : lastIndex);
                            // The color comes from the bead's stored ARGB int, not from the
                            // palette entry at l2.
                            CodableColor color = CodableColor.Companion.fromArgb(bead2.color);
                            MutableState mutableState10 = this.replaceTargetState;
                            // This depends on ReplaceSide declaration order. At ordinal 0 the bead
                            // becomes the replace source and the state moves to TARGET, so the
                            // next tap reaches ordinal 1 and sets the target index. Other ordinals
                            // do nothing.
                            int ordinal = ((ReplaceSide) mutableState10.getValue()).ordinal();
                            if (ordinal != 0) {
                                if (ordinal == 1) {
                                    this.replaceTargetIndex.setIntValue(l2);
                                }
                            } else {
                                // Passes both the zero-based palette slot l2 and the bead's own
                                // colorIndex, along with its color.
                                BeadCanvasUi.INSTANCE.selectPaletteIndex(pixelArtProject, this.replaceSourceIndexState, this.replaceColorIndexState, this.replaceSourceColorState, this.replaceTargetColorState, coroutineScope, l2, bead2.colorIndex, color);
                                mutableState10.setValue(ReplaceSide.TARGET);
                            }
                        }
                    }
                }
            } else {
                // Only the eraser uses the square brush. Every other tool paints the tapped
                // cell alone.
                switch ((CanvasMode) mutableState5.getValue()) {
                    case ERASER:
                        // brushSize goes through coerceIn with 1 and 5, then (l-1)/2 offsets the
                        // square around the tap. With l=3 the offset is 1, so a tap at (4,4)
                        // covers 3..5 on both axes. With l=4 the offset is still 1, so the square
                        // spans tap-1 to tap+2.
                        int l = RangesKt.coerceIn(this.brushSize.getIntValue(), 1, 5);
                        int i2 = (l - 1) / 2;
                        int intValue2 = cellX - i2;
                        int intValue3 = cellY - i2;
                        // Cells covered by the square brush that lie inside the grid.
                        ArrayList arrayList = new ArrayList(l * l);
                        // Outer loop walks rows and inner loop columns, so cells come out row by
                        // row and off-grid cells are dropped. A tap at (0,0) with l=3 starts at
                        // (-1,-1) and keeps only the 4 cells with both coordinates in 0..1.
                        for (int i3 = 0; i3 < l; i3++) {
                            for (int i4 = 0; i4 < l; i4++) {
                                int i5 = intValue2 + i4;
                                int i6 = intValue3 + i3;
                                if (i5 >= 0 && i5 < pixelArtProject.gridWidth && i6 >= 0 && i6 < pixelArtProject.gridHeight) {
                                    arrayList.add(new Pair(Integer.valueOf(i5), Integer.valueOf(i6)));
                                }
                            }
                        }
                        // Second pass keeps only cells that have a Bead in beads, so no cell goes
                        // to paintCells unless the bead lists actually reach it, even if they are
                        // shorter than gridWidth or gridHeight.
                        ArrayList arrayList2 = new ArrayList();
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            Pair pair = (Pair) next;
                            List list3 = (List) CollectionsKt.getOrNull(pixelArtProject.beads, ((Number) pair.getFirst()).intValue());
                            if ((list3 != null ? (Bead) CollectionsKt.getOrNull(list3, ((Number) pair.getSecond()).intValue()) : null) != null) {
                                arrayList2.add(next);
                            }
                        }
                        // The list may be empty when every covered cell was filtered out; it is
                        // passed to paintCells anyway.
                        BeadCanvasUi.INSTANCE.paintCells(this.paintEnabled, this.strokeOption, this.paintSession, pixelArtProject, this.repaintController, this.paintCallback, this.viewModel, this.snapshotList, mutableState5, this.strokeCounter, this.syncManager, this.revisionState, this.settingsState, this.view, this.lastPaintState, arrayList2);
                        break;
                    // No bounds or bead check happens here; the raw tap goes out as a one-element
                    // list.
                    default:
                        Integer valueOf = Integer.valueOf(cellX);
                        Integer valueOf2 = Integer.valueOf(cellY);
                        BeadCanvasUi.INSTANCE.paintCells(this.paintEnabled, this.strokeOption, this.paintSession, pixelArtProject, this.repaintController, this.paintCallback, this.viewModel, this.snapshotList, mutableState5, this.strokeCounter, this.syncManager, this.revisionState, this.settingsState, this.view, this.lastPaintState, CollectionsKt.listOf(new Pair(valueOf, valueOf2)));
                        break;
                }
            }
        }
        // Every branch returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
