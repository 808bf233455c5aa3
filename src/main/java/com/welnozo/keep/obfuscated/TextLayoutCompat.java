/*
 * Static helpers that each make one platform call on text layout, a TextView or a window, passing
 * the caller's argument through or using a fixed value.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Color;
import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Window;
import android.widget.TextView;

public abstract class TextLayoutCompat {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useFallbackLineSpacing) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing);
    }

    public static void hideNavigationBarDivider(Window window) {
        // TRANSPARENT leaves the divider in place but makes it invisible.
        window.setNavigationBarDividerColor(Color.TRANSPARENT);
    }

    public static void applyLineHeight(TextView textView) {
        // setLineHeight(int) takes the value in pixels, so every TextView passed here gets a line
        // height of 10 pixels.
        textView.setLineHeight(10);
    }
}
