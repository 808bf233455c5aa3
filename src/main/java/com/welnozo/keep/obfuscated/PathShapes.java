/*
 * Static helpers that append fixed sequences of path commands to a Compose PathBuilder, plus a few
 * string and map helpers. The create methods start a new builder with moveTo and add two or three
 * segments. The append methods add segments to a builder the caller keeps using. The
 * buildClosedNodes methods add final segments, close the subpath and return the builder's node
 * list. Calls ending in To take absolute coordinates and calls ending in ToRelative take offsets
 * from the current point, so an argument's meaning depends on its step. Only the create methods
 * supply a moveTo and only buildClosedNodes returns nodes, so those methods open and finish a
 * shape.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class PathShapes {
    /**
     * f and f3 are absolute y values and f2 and f4 are x offsets; from (0,0) with (10, 5, 20, -5)
     * the pen visits (0,10), (5,10), (5,20) and (0,20).
     */
    public static void appendVerticalAndHorizontal(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineToRelative(f4);
    }

    /**
     * Only the first vertical step is relative; the rest are absolute, so from (2,2) with (3, 8,
     * 1, 0) the pen visits (2,5), (8,5), (8,1) and (0,1).
     */
    public static void appendHorizontalAndVertical(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * Offsets the pen by (f, f2), draws to the absolute point (f3, f4), then closes back to the
     * subpath start.
     */
    public static void appendLineAndClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.close();
    }

    /**
     * Leaves the subpath open so the caller can keep appending; the last step moves diagonally by
     * (f3, f4).
     */
    public static void appendRelativeStepsNoClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.lineToRelative(f3, f4);
    }

    /**
     * Starts a fresh builder at (f, f2), then draws to absolute x f3 and absolute y f4; with (1,
     * 2, 5, 8) the pen ends at (5, 8).
     */
    public static PathBuilder createMovePathVH(float f, float f2, float f3, float f4) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        return pathBuilder;
    }

    /**
     * Draws a vertical segment to absolute y f3, then a diagonal offset of (f4, f5), leaving the
     * path open.
     */
    public static PathBuilder createMovePathVLRel(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.lineToRelative(f4, f5);
        return pathBuilder;
    }

    /**
     * The exception is built with 0 and returned, not thrown here, so the caller must throw it.
     */
    public static IllegalEnumException unsupported() {
        SnapshotStateMapKt.unsupported();
        return new IllegalEnumException(0);
    }

    /**
     * Inserts i after str and i2 after str2: formatIntStrings(3, 4, "w=", ", h=") gives "w=3,
     * h=4".
     */
    public static String formatIntStrings(int i, int i2, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    /**
     * The fragment is appended through its string form.
     */
    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(fragment);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatStrings(String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Returns a mutable insertion-ordered map holding just the one entry, so callers can add
     * further pairs in order.
     */
    public static LinkedHashMap singletonLinkedMap(String str, String str2) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(str, str2);
        return linkedHashMap;
    }

    /**
     * Closing before getNodes makes the close command the last node of the returned list.
     */
    public static List buildClosedNodesVH(PathBuilder pathBuilder, float f, float f2) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The first two steps are offsets and the last vertical step is absolute, so f3 sets the final
     * y directly.
     */
    public static List buildClosedNodesRelVHV(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Draws to the absolute point (f, f2), then to absolute x f3 and absolute y f4, then closes
     * the subpath.
     */
    public static List buildClosedNodesLineHV(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Same steps as appendRelVHVClose but without closing, so the subpath stays open for more
     * segments.
     */
    public static void appendRelVHV(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineTo(f3);
    }

    /**
     * Only the final horizontal step is absolute; the diagonal and vertical steps are offsets.
     */
    public static void appendLineRelVRelH(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineTo(f4);
    }

    /**
     * From (0,0) with offsets (4, 3) and absolute x 1, the pen visits (4,0), (4,3) and (1,3).
     */
    public static PathBuilder createMovePathRelHVRelH(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
        pathBuilder.horizontalLineTo(f5);
        return pathBuilder;
    }

    public static List buildClosedNodesVRelH(PathBuilder pathBuilder, float f, float f2) {
        pathBuilder.verticalLineTo(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Draws to absolute x f, then to the absolute point (f2, f3), then closes the subpath.
     */
    public static List buildClosedNodesHLine(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Offsets the pen horizontally by f, draws to the absolute point (f2, f3), then closes the
     * subpath.
     */
    public static void appendRelHLineClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
    }

    /**
     * The first two steps are offsets and the last two are absolute, so the shape's end point is
     * (f3, f4) wherever it started.
     */
    public static void appendRelHVRelHV(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
    }

    public static PathBuilder createMovePathLineRelH(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.horizontalLineToRelative(f5);
        return pathBuilder;
    }

    /**
     * Every step is an offset: from (2,2) with (3, 4, -3) the pen visits (2,5), (6,5) and (6,2),
     * then closes back to the start.
     */
    public static List buildClosedNodesRelVRelHRelV(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void appendRelVHVClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineTo(f2);
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * Same steps as appendRelHVRelHV, followed by a close back to the subpath start.
     */
    public static void appendRelHVRelHVClose(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineToRelative(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
    }

    /**
     * Unlike createMovePathLineRelH, the final horizontal step lands on absolute x f5 rather than
     * moving by it.
     */
    public static PathBuilder createMovePathLineH(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineTo(f3, f4);
        pathBuilder.horizontalLineTo(f5);
        return pathBuilder;
    }

    public static List buildClosedNodesLineH(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Offsets the pen by (f, f2), draws to absolute x f3, then closes the subpath.
     */
    public static void appendLineRelHClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.close();
    }

    /**
     * Only the final vertical step is relative, moving by f4 from the y set by f2.
     */
    public static void appendHVHVRel(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineTo(f3);
        pathBuilder.verticalLineToRelative(f4);
    }

    /**
     * The diagonal step is an offset from the start point (f, f2), while f5 is an absolute x.
     */
    public static PathBuilder createMovePathLineRelRelH(float f, float f2, float f3, float f4, float f5) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.horizontalLineTo(f5);
        return pathBuilder;
    }
}
