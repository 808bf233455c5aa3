package com.welnozo.keep.obfuscated;

import java.util.LinkedHashSet;
import java.util.List;

/**
 * Runs the bead selection scan as a coroutine body. The result is a LinkedHashSet of Integer keys
 * in row-major scan order.
 */
public final class BeadSelectionCollector extends CoroutineLambda implements SuspendFunction2 {
    public final int $colorIndex;
    public final CodableColor $materialKey;
    public final int $rows;
    public final int $unit;
    public final List<List<Bead>> $values;

    public BeadSelectionCollector(List<List<Bead>> list, int rows, int unit, int colorIndex, CodableColor codableColor, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$values = list;
        this.$rows = rows;
        this.$unit = unit;
        this.$colorIndex = colorIndex;
        this.$materialKey = codableColor;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        int colorIndex = this.$colorIndex;
        CodableColor codableColor = this.$materialKey;
        return new BeadSelectionCollector(this.$values, this.$rows, this.$unit, colorIndex, codableColor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BeadSelectionCollector) create((CoroutineHost) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    // Collects the positions (row * 10000 + column) of beads matching the color index, or else the material color.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineStatus suspended = CoroutineStatus.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        List values = this.$values;
        RuntimeChecks.checkNotNullParameter(values, "beads");
        LinkedHashSet selected = new LinkedHashSet();
        int rows = this.$rows;
        int unit = this.$unit;
        int colorIndex = this.$colorIndex;
        // A positive colorIndex takes priority. The material color is used only when colorIndex is
        // 0 or below. If neither applies, the result is an empty set.
        if (colorIndex > 0) {
            for (int row = 0; row < rows; row++) {
                for (int col = 0; col < unit; col++) {
                    // rows and unit may exceed the actual grid; missing rows or cells are skipped.
                    List list = (List) ListUtils.getOrNull(row, values);
                    Bead bead = list != null ? (Bead) ListUtils.getOrNull(col, list) : null;
                    if (bead != null && bead.colorIndex == colorIndex) {
                        // The key is row * 10000 + column, so row 3, column 42 gives 30042. Keys
                        // stay distinct only while columns stay below 10000.
                        selected.add(Integer.valueOf((row * 10000) + col));
                    }
                }
            }
        } else {
            CodableColor codableColor = this.$materialKey;
            if (codableColor != null) {
                for (int row = 0; row < rows; row++) {
                    for (int col = 0; col < unit; col++) {
                        List list2 = (List) ListUtils.getOrNull(row, values);
                        Bead bead2 = list2 != null ? (Bead) ListUtils.getOrNull(col, list2) : null;
                        if (bead2 != null) {
                            // Each bead's ARGB value is converted before it is compared with the
                            // material color.
                            CodableColor.Companion.getClass();
                            CodableColor beadColor = CodableColorCompanion.fromArgb(bead2.color);
                            if (ArtworkMediaHelper.colorsMatch(beadColor, codableColor)) {
                                selected.add(Integer.valueOf((row * 10000) + col));
                            }
                        }
                    }
                }
            }
        }
        // Returns the set itself, not Unit.
        return selected;
    }
}
