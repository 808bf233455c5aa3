/*
 * Applies a title bar style and the current top-bar content to a UiTitleBar view; it is a
 * one-argument callback that receives the bar. The style supplies colours, the bottom line and the
 * back-icon shade. The content supplies status-bar visibility, the left button type, title,
 * subtitle and right text. Child views that may be absent are null-checked. Optional texts hide
 * their views when null or blank, so reapplying new content resets visibility in both directions.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.welnozo.ui.titlebar.UiTitleBar;

public final class TitleBarConfigurator extends Lambda<Unit> implements Function1<Object, Unit> {
    public final UiTitleBar.OnTitleBarListener listener;
    public final UiTitleBarStyle style;
    public final ArtworkTopBarState content;

    public TitleBarConfigurator(UiTitleBar.OnTitleBarListener onTitleBarListener, UiTitleBarStyle uiTitleBarStyle, ArtworkTopBarState artworkTopBarState) {
        super(1);
        this.listener = onTitleBarListener;
        this.style = uiTitleBarStyle;
        this.content = artworkTopBarState;
    }

    @Override
    public final Unit invoke(Object obj) {
        UiTitleBar bar = (UiTitleBar) obj;
        Intrinsics.checkNotNullParameter(bar, "titleBar");
        bar.setListener(this.listener);
        UiTitleBarStyle style = this.style;
        bar.setBackgroundColor(style.titleBarColor);
        bar.setStatusBarColor(style.statusBarColor);

        ArtworkTopBarState content = this.content;
        bar.showStatusBar(content.showStatusBar);
        // Bottom line visibility follows showBottomLine, and its colour is set only when it is
        // shown.
        bar.getBottomLine().setVisibility(style.showBottomLine ? View.VISIBLE : View.GONE);
        if (style.showBottomLine) {
            bar.getBottomLine().setBackgroundColor(style.bottomLineColor);
        }

        LeftButtonType leftType = content.leftButtonType;
        int ordinal = leftType.ordinal();
        // Ordinal 0 hides the left button. Ordinal 1 shows it with a white or black back icon
        // chosen by useLightBackIcon. Any other ordinal leaves the button as it was.
        if (ordinal != 0) {
            if (ordinal == 1) {
                View leftBtn = bar.getLeftImageButton();
                if (leftBtn != null) leftBtn.setVisibility(View.VISIBLE);
                ImageView leftImg = bar.getLeftImageButton();
                if (leftImg != null) {
                    leftImg.setImageResource(style.useLightBackIcon ? com.vnverr.fjfjaassew.R.drawable.ui_ic_back_white : com.vnverr.fjfjaassew.R.drawable.ui_ic_back_black);
                }
            }
        } else {
            View leftBtn = bar.getLeftImageButton();
            if (leftBtn != null) leftBtn.setVisibility(View.GONE);
        }

        // Title text and colour are applied separately; a bar without a center view skips both.
        TextView centerText = bar.getCenterTextView();
        if (centerText != null) {
            centerText.setText(content.title);
        }
        TextView centerText2 = bar.getCenterTextView();
        if (centerText2 != null) {
            centerText2.setTextColor(style.centerTextColor);
        }

        String subtitle = content.subtitle;
        // A null or whitespace-only subtitle hides the sub view, so "  " hides it just as null
        // does. Otherwise the view is shown and coloured with the shared secondary text colour,
        // not a style colour.
        if (subtitle == null || StringsKt.isBlank(subtitle)) {
            View subText = bar.getCenterSubTextView();
            if (subText != null) subText.setVisibility(View.GONE);
        } else {
            View subText2 = bar.getCenterSubTextView();
            if (subText2 != null) subText2.setVisibility(View.VISIBLE);
            TextView subView = bar.getCenterSubTextView();
            if (subView != null) subView.setText(subtitle);
            TextView subView2 = bar.getCenterSubTextView();
            if (subView2 != null) {
                subView2.setTextColor(TitleBarColors.secondaryText);
            }
        }

        String rightText = content.rightText;
        // The right text follows the same null-or-blank rule, but its colour comes from the
        // content rather than the style.
        if (rightText == null || StringsKt.isBlank(rightText)) {
            View rightBtn = bar.getRightTextView();
            if (rightBtn != null) rightBtn.setVisibility(View.GONE);
        } else {
            View rightBtn2 = bar.getRightTextView();
            if (rightBtn2 != null) rightBtn2.setVisibility(View.VISIBLE);
            TextView rightBtn3 = bar.getRightTextView();
            if (rightBtn3 != null) rightBtn3.setText(rightText);
            TextView rightBtn4 = bar.getRightTextView();
            if (rightBtn4 != null) rightBtn4.setTextColor(content.rightTextColor);
        }
        return Unit.INSTANCE;
    }
}
