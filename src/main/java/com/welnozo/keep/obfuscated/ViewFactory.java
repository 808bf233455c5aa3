/*
 * Static helpers that fold repeated view, layout, request, string and logging steps into single
 * calls. Each call creates or configures one view or layout parameter object, builds a request or
 * string, puts two entries into a SparseArray, or adds a dependency to a builder; a few throw
 * ClassCastException for non-null input. No state is kept between calls.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.log.Logger;
import com.sdk.request.Request;
import com.sdk.util.DisplayUtil;
import com.umeng.commonsdk.debug.UMLogUtils;

public abstract class ViewFactory {
    /**
     * Only headerSize passes through IntMath.convert; the other three are added as they are, e.g.
     * if convert returned 10, padding 2, itemHeight 30 and itemCount 4 give 46.
     */
    public static int totalSize(int headerSize, int padding, int itemHeight, int itemCount) {
        return IntMath.convert(headerSize) + padding + itemHeight + itemCount;
    }

    /**
     * Sets the fill color parsed by Color.parseColor, which throws IllegalArgumentException for an
     * unknown color, then returns x dp converted to pixels; the returned size does not depend on
     * the color.
     */
    public static int tintDrawable(String color, GradientDrawable gradientDrawable, Context context, float x) {
        gradientDrawable.setColor(Color.parseColor(color));
        return DisplayUtil.dpToPx(context, x);
    }

    /**
     * Sets the id and returns new linear params without attaching them, so the caller must apply
     * them to the view.
     */
    public static LinearLayout.LayoutParams setIdAndLinearParams(TextView view, int id, int layoutWidth, int layoutHeight) {
        view.setId(id);
        return new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
    }

    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int rule) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(rule);
        return layoutParams;
    }

    /**
     * Like createRelativeParams, but the rule is added with an anchor, such as a sibling view id.
     */
    public static RelativeLayout.LayoutParams createRelativeParamsWithRule(int width, int height, int rule, int anchor) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(rule, anchor);
        return layoutParams;
    }

    public static RelativeLayout createRelativeLayout(Context context, int id) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(id);
        return relativeLayout;
    }

    public static TextView createTextView(Context context, int id) {
        TextView textView = new TextView(context);
        textView.setId(id);
        return textView;
    }

    public static Request createRequest(int requestCode, Class cls) {
        return Request.create().withCode(requestCode).withTarget(cls);
    }

    /**
     * Joins first, firstNumber, second and secondNumber in that order; capacity only presizes the
     * builder, e.g. ("w=", 16, ",h=", 3, 4) gives "w=3,h=4".
     */
    public static String buildString(String first, int capacity, String second, int firstNumber, int secondNumber) {
        return new StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    /**
     * The caller's builder is changed in place and its whole content is returned, not only the
     * appended url.
     */
    public static String appendUrl(String url, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(url));
        return builder.toString();
    }

    /**
     * Puts two entries in order; if firstKey equals secondKey, the second put replaces the first.
     */
    public static void putIntPair(int firstValue, SparseArray array, int firstKey, int secondValue, int secondKey) {
        array.put(firstKey, firstValue);
        array.put(secondKey, secondValue);
    }

    /**
     * Same two-put order as putIntPair, with a Class as the second value.
     */
    public static void putClassEntry(int firstValue, SparseArray array, int firstKey, int secondKey, Class secondValue) {
        array.put(firstKey, firstValue);
        array.put(secondKey, secondValue);
    }

    public static void putStringEntry(int firstValue, SparseArray array, int firstKey, int secondKey, String secondValue) {
        array.put(firstKey, firstValue);
        array.put(secondKey, secondValue);
    }

    /**
     * Accepts only null; any non-null argument throws ClassCastException.
     */
    public static void requireNull(ValueSource3 obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Wraps the type and two ints in a Dependency and adds it to the given builder.
     */
    public static void registerEntry(Class type, int firstValue, int secondValue, ComponentBuilder componentBuilder) {
        Dependency dependency = new Dependency(type, firstValue, secondValue);
        componentBuilder.addDependency(dependency);
    }

    public static void requireNullObject(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Appends the throwable's message, or the text "null" when the message is null, to the
     * caller's builder, then logs the whole builder under tag.
     */
    public static void logError(Throwable throwable, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(throwable.getMessage());
        Logger.log(tag, stringBuilder.toString());
    }

    /**
     * Throws ClassCastException for every argument, null included.
     */
    public static void failCast(Object obj) {
        throw new ClassCastException();
    }
}
