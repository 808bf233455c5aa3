/*
 * Runs as a coroutine body that scans a grid of beads and returns a LinkedHashSet of encoded cell
 * positions for the beads that match a chosen color. The constructor captures the grid, its bounds
 * and both match keys. create copies them into a fresh instance with the given continuation, and
 * invoke starts the body on that copy. A positive color index takes priority over the material
 * color. With neither key usable, the result is an empty set.
 */
package com.welnozo.keep.obfuscated;

import java.util.LinkedHashSet;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class BeadSelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $colorIndex;
    public final CodableColor $materialKey;
    public final int $rows;
    public final int $unit;
    public final List<List<Bead>> $values;

    /**
     * Leaves the continuation null; create supplies one when the lambda is started.
     */
    public BeadSelectionCollector(List<List<Bead>> list, int rows, int unit, int colorIndex, CodableColor codableColor) {
        this(list, rows, unit, colorIndex, codableColor, null);
    }

    public BeadSelectionCollector(List<List<Bead>> list, int rows, int unit, int colorIndex, CodableColor codableColor, Continuation continuation) {
        super(2, continuation);
        this.$values = list;
        this.$rows = rows;
        this.$unit = unit;
        this.$colorIndex = colorIndex;
        this.$materialKey = codableColor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int colorIndex = this.$colorIndex;
        CodableColor codableColor = this.$materialKey;
        return new BeadSelectionCollector(this.$values, this.$rows, this.$unit, colorIndex, codableColor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and is not kept by the new instance. The body runs
        // straight through without suspending, so the set comes back directly.
        return ((BeadSelectionCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Collects the positions (row * 10000 + column) of beads matching the color index, or else the material color.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List values = this.$values;
        Intrinsics.checkNotNullParameter(values, "beads");
        // The set keeps insertion order, so positions come out row by row, left to right within a
        // row.
        LinkedHashSet selected = new LinkedHashSet();
        int rows = this.$rows;
        int unit = this.$unit;
        int colorIndex = this.$colorIndex;
        if (colorIndex > 0) {
            // rows and unit bound the scan, not the list sizes. getOrNull turns a missing row or a
            // short row into null, so those cells are skipped instead of throwing.
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < unit; col++) {
                    List list = (List) CollectionsKt.getOrNull(values, row);
                    Bead bead = list != null ? (Bead) CollectionsKt.getOrNull(list, col) : null;
                    if (bead != null && bead.colorIndex == colorIndex) {
                        // For example, row 3, column 12 becomes 30012; each cell keeps a distinct
                        // value only while column numbers stay below 10000.
                        selected.add(Integer.valueOf((row * 10000) + col));
                    }
                }
            }
        } else {
            CodableColor codableColor = this.$materialKey;
            // A non-positive index together with a null material color leaves the set empty.
            if (codableColor != null) {
                for (int row = 0; row < rows; row++) {
                    for (int col = 0; col < unit; col++) {
                        List list2 = (List) CollectionsKt.getOrNull(values, row);
                        Bead bead2 = list2 != null ? (Bead) CollectionsKt.getOrNull(list2, col) : null;
                        if (bead2 != null) {
                            // Each bead's packed ARGB int is converted first, so the match follows
                            // whatever colorsMatch decides rather than plain int equality.
                            CodableColor beadColor = CodableColor.Companion.fromArgb(bead2.color);
                            if (ArtworkMediaHelper.colorsMatch(beadColor, codableColor)) {
                                selected.add(Integer.valueOf((row * 10000) + col));
                            }
                        }
                    }
                }
            }
        }
        return selected;
    }
}
