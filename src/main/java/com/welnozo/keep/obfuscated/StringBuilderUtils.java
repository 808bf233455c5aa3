/*
 * Static helpers that add fixed sequences of Compose vector path commands to a PathBuilder, plus a
 * few string and list shortcuts. Helpers that take a builder only add commands to it, so the order
 * in which the caller invokes them decides the shape. The start helpers create a fresh builder
 * after a moveTo, and the Nodes helpers close the current subpath and return the builder's node
 * list, ending a chain. Relative commands move from the current point and absolute ones set a
 * coordinate, so each result depends on where the previous call left the pen.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.PreconditionsKt;
import androidx.compose.ui.graphics.vector.PathBuilder;

import com.kongzue.dialogx.util.TextInfo;

import java.util.List;

public abstract class StringBuilderUtils {
    /**
     * Draws a four-segment step: relative vertical, relative horizontal, relative vertical, then
     * an absolute x; from (1,1) with dy1=2, dx=3, dy2=4, x=0 the pen visits (1,3), (4,3), (4,7)
     * and ends at (0,7).
     */
    public static void relVerticalHorizontal(PathBuilder $this$relVerticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo, float dy1, float dx, float dy2, float x) {
        $this$relVerticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo.verticalLineToRelative(dy1);
        $this$relVerticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo.horizontalLineToRelative(dx);
        $this$relVerticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo.verticalLineToRelative(dy2);
        $this$relVerticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo.horizontalLineTo(x);
    }

    /**
     * Draws a line to the absolute point (x1,y1), then moves to y2 and x2 absolutely, so the pen
     * ends at (x2,y2) whatever its start.
     */
    public static void lineVerticalAbsHorizontal(PathBuilder $this$lineTo_u24verticalLineTo_u24horizontalLineTo, float x1, float y1, float y2, float x2) {
        $this$lineTo_u24verticalLineTo_u24horizontalLineTo.lineTo(x1, y1);
        $this$lineTo_u24verticalLineTo_u24horizontalLineTo.verticalLineTo(y2);
        $this$lineTo_u24verticalLineTo_u24horizontalLineTo.horizontalLineTo(x2);
    }

    /**
     * Makes a relative horizontal step, an absolute vertical move to y1, a line to (x1,y2), then
     * closes back to the subpath's start, ending this subpath.
     */
    public static void horizontalCloseLine(PathBuilder $this$horizontalLineToRelative_u24verticalLineTo_u24lineTo_u24close, float dx, float y1, float x1, float y2) {
        $this$horizontalLineToRelative_u24verticalLineTo_u24lineTo_u24close.horizontalLineToRelative(dx);
        $this$horizontalLineToRelative_u24verticalLineTo_u24lineTo_u24close.verticalLineTo(y1);
        $this$horizontalLineToRelative_u24verticalLineTo_u24lineTo_u24close.lineTo(x1, y2);
        $this$horizontalLineToRelative_u24verticalLineTo_u24lineTo_u24close.close();
    }

    /**
     * Maps 1, 2 and 3 to the names of three overflow strategies; any other value, including 0 and
     * negatives, gives the four-letter text "null", not a null reference.
     */
    public static String overflowStrategyName(int strategy) {
        switch (strategy) {
            case 1 /*0x1*/:
                return "SUSPEND";
            case 2 /*0x2*/:
                return "DROP_OLDEST";
            case 3 /*0x3*/:
                return "DROP_LATEST";
            default:
                return "null";
        }
    }

    /**
     * Starts a new path: with (2,3,4,5) it moves to (2,3), goes 4 down relatively to (2,7) and 5
     * right to (7,7); the builder is returned open so callers can keep adding commands.
     */
    public static PathBuilder startPath(float moveDx, float moveDy, float dy1, float dx) {
        PathBuilder $this$startPath_ul_u24lambda_u2d5 = new PathBuilder();
        $this$startPath_ul_u24lambda_u2d5.moveTo(moveDx, moveDy);
        $this$startPath_ul_u24lambda_u2d5.verticalLineToRelative(dy1);
        $this$startPath_ul_u24lambda_u2d5.horizontalLineToRelative(dx);
        return $this$startPath_ul_u24lambda_u2d5;
    }

    /**
     * Unlike startPath, the two vertical steps here are absolute: from moveTo(0,0) with vy=4,
     * hx=3, v2y=1 the pen visits (0,4) and (3,4), then ends at (3,1).
     */
    public static PathBuilder startPathVerticalRelative(float mdx, float mdy, float vy, float hx, float v2y) {
        PathBuilder $this$startPathVerticalRelative_u24lambda_u240 = new PathBuilder();
        $this$startPathVerticalRelative_u24lambda_u240.moveTo(mdx, mdy);
        $this$startPathVerticalRelative_u24lambda_u240.verticalLineTo(vy);
        $this$startPathVerticalRelative_u24lambda_u240.horizontalLineToRelative(hx);
        $this$startPathVerticalRelative_u24lambda_u240.verticalLineTo(v2y);
        return $this$startPathVerticalRelative_u24lambda_u240;
    }

    /**
     * Creates a new TextInfo on each call and returns what setBold gives back for it, so no
     * instance is shared between calls.
     */
    public static TextInfo boldTextInfo(boolean isBold) {
        return new TextInfo().setBold(isBold);
    }

    /**
     * Counts from the end, with index 1 meaning the last element: for a list of 5, index 2 reads
     * position 3. Index 0, or an index above the size, falls outside the list and the list's get
     * throws.
     */
    public static Object fromEnd(int index, List elements) {
        return elements.get(elements.size() - index);
    }

    /**
     * Appends the flag as the text true or false, then the char, and returns the whole builder
     * content, not just the new part: a builder holding x, with true and 'a', gives xtruea. The
     * passed builder keeps the appended text.
     */
    public static String appendCharWithFlag(StringBuilder $this$result_u24lambda_u2417, boolean flag, char offset) {
        $this$result_u24lambda_u2417.append(flag);
        $this$result_u24lambda_u2417.append(offset);
        return $this$result_u24lambda_u2417.toString();
    }

    /**
     * Calls DF.h with both strings, then returns a new empty builder that holds neither of them.
     */
    public static StringBuilder checkedStringBuilder(String message, String label) {
        DF.h(message, label);
        return new StringBuilder();
    }

    /**
     * Chains five appends on a builder seeded with s0. A null s0 makes the StringBuilder
     * constructor throw NullPointerException, while a null among s1 to s4 is appended as the text
     * null.
     */
    public static StringBuilder concatFive(String s0, String s1, String s2, String s3, String s4) {
        return new StringBuilder(s0).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * Ends a path: makes an absolute vertical move to y, closes, and returns the builder's node
     * list as the finished shape.
     */
    public static List verticalCloseNodes(PathBuilder $this$verticalLineTo_u24close_u24getNodes, float y) {
        $this$verticalLineTo_u24close_u24getNodes.verticalLineTo(y);
        $this$verticalLineTo_u24close_u24getNodes.close();
        return $this$verticalLineTo_u24close_u24getNodes.getNodes();
    }

    /**
     * Ends a path the same way as verticalCloseNodes, but with a relative diagonal step (dx1,dy1)
     * before the close.
     */
    public static List lineRelCloseNodes(PathBuilder $this$lineToRelative_u24close_u24getNodes, float dx1, float dy1) {
        $this$lineToRelative_u24close_u24getNodes.lineToRelative(dx1, dy1);
        $this$lineToRelative_u24close_u24getNodes.close();
        return $this$lineToRelative_u24close_u24getNodes.getNodes();
    }

    /**
     * Runs the same four steps as relVerticalHorizontal, then closes and returns the nodes; from
     * (1,1) with (2,3,4,0), the close joins the last point (0,7) back to the subpath start.
     */
    public static List closedSegmentNodes(PathBuilder $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo_u24close_u24getNodes, float dy1, float dx, float dy2, float x) {
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo_u24close_u24getNodes.verticalLineToRelative(dy1);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo_u24close_u24getNodes.horizontalLineToRelative(dx);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo_u24close_u24getNodes.verticalLineToRelative(dy2);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo_u24close_u24getNodes.horizontalLineTo(x);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo_u24close_u24getNodes.close();
        return $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineTo_u24close_u24getNodes.getNodes();
    }

    /**
     * Draws a line to (x1,y1) and a relative horizontal step of dx, then closes; the close draws
     * the edge back to the subpath start, so callers pass only the points before it.
     */
    public static void lineCloseHorizontal(PathBuilder $this$lineTo_u24horizontalLineToRelative_u24close, float x1, float y1, float dx) {
        $this$lineTo_u24horizontalLineToRelative_u24close.lineTo(x1, y1);
        $this$lineTo_u24horizontalLineToRelative_u24close.horizontalLineToRelative(dx);
        $this$lineTo_u24horizontalLineToRelative_u24close.close();
    }

    /**
     * The middle step is a relative diagonal with x offset dx2 and y offset dy1, so dy1 belongs to
     * that line and not to a vertical move; dy2 drives the final vertical step.
     */
    public static void horizRelLineRelV(PathBuilder $this$horizontalLineToRelative_u24lineToRelative_u24verticalLineToRelative, float dx1, float dx2, float dy1, float dy2) {
        $this$horizontalLineToRelative_u24lineToRelative_u24verticalLineToRelative.horizontalLineToRelative(dx1);
        $this$horizontalLineToRelative_u24lineToRelative_u24verticalLineToRelative.lineToRelative(dx2, dy1);
        $this$horizontalLineToRelative_u24lineToRelative_u24verticalLineToRelative.verticalLineToRelative(dy2);
    }

    /**
     * Appends the int as decimal text, then the three strings in argument order; for example, 12
     * with a, b and c adds 12abc. Nothing is returned, so the caller reads the builder itself.
     */
    public static void appendAllFour(StringBuilder s0, int pad, String value, String s1, String s2) {
        s0.append(pad);
        s0.append(value);
        s0.append(s1);
        s0.append(s2);
    }

    /**
     * Parameter names do not match their use: dy1 is the absolute x of a horizontal line, and (dx,
     * v1y) is the absolute end of a straight line. With (0,0,10,10,5) the pen moves to (0,0), goes
     * to (10,0), then to (10,5).
     */
    public static PathBuilder startPathHorizontalLine(float mdx, float mdy, float dy1, float dx, float v1y) {
        PathBuilder $this$startPathHorizontalLine_u24lambda_u240 = new PathBuilder();
        $this$startPathHorizontalLine_u24lambda_u240.moveTo(mdx, mdy);
        $this$startPathHorizontalLine_u24lambda_u240.horizontalLineTo(dy1);
        $this$startPathHorizontalLine_u24lambda_u240.lineTo(dx, v1y);
        return $this$startPathHorizontalLine_u24lambda_u240;
    }

    /**
     * Makes a relative vertical step dy1 and a relative diagonal (dx1,dy2), then an absolute
     * vertical move to y2, then closes and returns the nodes; y2 is a coordinate, not an offset
     * like dy1 and dy2.
     */
    public static List closedRelVLineV(PathBuilder $this$verticalLineToRelative_u24lineToRelative_u24verticalLineTo_u24close_u24getNodes, float dy1, float dx1, float dy2, float y2) {
        $this$verticalLineToRelative_u24lineToRelative_u24verticalLineTo_u24close_u24getNodes.verticalLineToRelative(dy1);
        $this$verticalLineToRelative_u24lineToRelative_u24verticalLineTo_u24close_u24getNodes.lineToRelative(dx1, dy2);
        $this$verticalLineToRelative_u24lineToRelative_u24verticalLineTo_u24close_u24getNodes.verticalLineTo(y2);
        $this$verticalLineToRelative_u24lineToRelative_u24verticalLineTo_u24close_u24getNodes.close();
        return $this$verticalLineToRelative_u24lineToRelative_u24verticalLineTo_u24close_u24getNodes.getNodes();
    }

    /**
     * The last argument is named dy but goes to an absolute verticalLineTo, so it is a y
     * coordinate; the pen lands at (x1,dy) before the close.
     */
    public static void lineVerticalClose(PathBuilder $this$lineTo_u24verticalLineTo_u24close, float x1, float y1, float dy) {
        $this$lineTo_u24verticalLineTo_u24close.lineTo(x1, y1);
        $this$lineTo_u24verticalLineTo_u24close.verticalLineTo(dy);
        $this$lineTo_u24verticalLineTo_u24close.close();
    }

    /**
     * Makes a relative horizontal step, then a line to (x1,y1) and a vertical move to y2, both
     * absolute, so only the first step depends on the starting point.
     */
    public static void horizRelLineVertical(PathBuilder $this$horizontalLineToRelative_u24lineTo_u24verticalLineTo, float dx, float x1, float y1, float y2) {
        $this$horizontalLineToRelative_u24lineTo_u24verticalLineTo.horizontalLineToRelative(dx);
        $this$horizontalLineToRelative_u24lineTo_u24verticalLineTo.lineTo(x1, y1);
        $this$horizontalLineToRelative_u24lineTo_u24verticalLineTo.verticalLineTo(y2);
    }

    /**
     * Builds the same text as appendAllFour, then passes the builder's whole content, including
     * any text it held before, to throwIllegalStateException as the error message.
     */
    public static void appendAndThrow(StringBuilder s0, int pad, String value, String s1, String s2) {
        s0.append(pad);
        s0.append(value);
        s0.append(s1);
        s0.append(s2);
        PreconditionsKt.throwIllegalStateException(s0.toString());
    }

    /**
     * Starts with the same relative steps as relVerticalHorizontal, but the third and fourth steps
     * are absolute (y1, then x1), and the path is closed without returning its nodes.
     */
    public static void verticalClosedHorizontal(PathBuilder $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineTo_u24horizontalLineTo_u24close, float dy1, float dx, float y1, float x1) {
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineTo_u24horizontalLineTo_u24close.verticalLineToRelative(dy1);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineTo_u24horizontalLineTo_u24close.horizontalLineToRelative(dx);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineTo_u24horizontalLineTo_u24close.verticalLineTo(y1);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineTo_u24horizontalLineTo_u24close.horizontalLineTo(x1);
        $this$verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineTo_u24horizontalLineTo_u24close.close();
    }

    /**
     * Makes a relative horizontal step dx1 and a relative diagonal (dx2,dy), then an absolute
     * horizontal move to x1, then closes.
     */
    public static void horizRelLineRelClose(PathBuilder $this$horizontalLineToRelative_u24lineToRelative_u24horizontalLineTo_u24close, float dx1, float dx2, float dy, float x1) {
        $this$horizontalLineToRelative_u24lineToRelative_u24horizontalLineTo_u24close.horizontalLineToRelative(dx1);
        $this$horizontalLineToRelative_u24lineToRelative_u24horizontalLineTo_u24close.lineToRelative(dx2, dy);
        $this$horizontalLineToRelative_u24lineToRelative_u24horizontalLineTo_u24close.horizontalLineTo(x1);
        $this$horizontalLineToRelative_u24lineToRelative_u24horizontalLineTo_u24close.close();
    }

    /**
     * Moves to absolute x1, by relative dy, to absolute x2, then to absolute y: from (0,0) with
     * (2,3,5,1) the pen visits (2,0), (2,3), (5,3) and (5,1).
     */
    public static void horizontalVerticalRel(PathBuilder $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineTo_u24verticalLineTo, float x1, float dy, float x2, float y) {
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineTo_u24verticalLineTo.horizontalLineTo(x1);
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineTo_u24verticalLineTo.verticalLineToRelative(dy);
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineTo_u24verticalLineTo.horizontalLineTo(x2);
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineTo_u24verticalLineTo.verticalLineTo(y);
    }

    /**
     * Draws a line to (x1,y1), makes a vertical move to y2, then a relative horizontal step dx,
     * ending at (x1+dx, y2).
     */
    public static void lineVerticalHorizontalRel(PathBuilder $this$lineTo_u24verticalLineTo_u24horizontalLineToRelative, float x1, float y1, float y2, float dx) {
        $this$lineTo_u24verticalLineTo_u24horizontalLineToRelative.lineTo(x1, y1);
        $this$lineTo_u24verticalLineTo_u24horizontalLineToRelative.verticalLineTo(y2);
        $this$lineTo_u24verticalLineTo_u24horizontalLineToRelative.horizontalLineToRelative(dx);
    }

    /**
     * Starting at (p,q), the pen goes to (p+dx1, q+dy1), then to y1 absolutely, then dx2 further
     * along x.
     */
    public static void lineRelVerticalHorizontalRel(PathBuilder $this$lineToRelative_u24verticalLineTo_u24horizontalLineToRelative, float dx1, float dy1, float y1, float dx2) {
        $this$lineToRelative_u24verticalLineTo_u24horizontalLineToRelative.lineToRelative(dx1, dy1);
        $this$lineToRelative_u24verticalLineTo_u24horizontalLineToRelative.verticalLineTo(y1);
        $this$lineToRelative_u24verticalLineTo_u24horizontalLineToRelative.horizontalLineToRelative(dx2);
    }

    /**
     * All three steps are absolute, so the end point is (x2,y2) no matter where the pen began.
     */
    public static void lineHorizontalVertical(PathBuilder $this$lineTo_u24horizontalLineTo_u24verticalLineTo, float x1, float y1, float x2, float y2) {
        $this$lineTo_u24horizontalLineTo_u24verticalLineTo.lineTo(x1, y1);
        $this$lineTo_u24horizontalLineTo_u24verticalLineTo.horizontalLineTo(x2);
        $this$lineTo_u24horizontalLineTo_u24verticalLineTo.verticalLineTo(y2);
    }

    /**
     * Only the first step is absolute: after reaching x1 the pen moves by dy1, dx and dy2, ending
     * at (x1+dx, y0+dy1+dy2), where y0 is the starting y.
     */
    public static void horizontalVerticalRelHorizontalRel(PathBuilder $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative, float x1, float dy1, float dx, float dy2) {
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative.horizontalLineTo(x1);
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative.verticalLineToRelative(dy1);
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative.horizontalLineToRelative(dx);
        $this$horizontalLineTo_u24verticalLineToRelative_u24horizontalLineToRelative_u24verticalLineToRelative.verticalLineToRelative(dy2);
    }

    /**
     * Moves to absolute y1 first, then makes three relative steps, ending at (x0+dx1+dx2, y1+dy1)
     * for a starting x of x0.
     */
    public static void verticalHorizontalRelRel(PathBuilder $this$verticalLineTo_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineToRelative, float y1, float dx1, float dy1, float dx2) {
        $this$verticalLineTo_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineToRelative.verticalLineTo(y1);
        $this$verticalLineTo_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineToRelative.horizontalLineToRelative(dx1);
        $this$verticalLineTo_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineToRelative.verticalLineToRelative(dy1);
        $this$verticalLineTo_u24horizontalLineToRelative_u24verticalLineToRelative_u24horizontalLineToRelative.horizontalLineToRelative(dx2);
    }
}
