/*
 * Fills the space behind the system navigation bar with a colour and keeps the host window's
 * navigation bar styled to match. Construction reads colour and icon mode from attributes, sets a
 * starting height from the platform navigation_bar_height dimension, applies window settings, and
 * registers an insets listener that resizes the view to the bottom navigation inset. The public
 * setters store state and call applyToWindow, which finds the Activity window by unwrapping the
 * context; without an Activity window only the view's own background changes.
 */
package com.welnozo.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.welnozo.keep.obfuscated.NavigationBarUtil;
import com.welnozo.keep.obfuscated.StyleableAttrs;
import com.welnozo.keep.obfuscated.TextLayoutCompat;
import com.welnozo.keep.obfuscated.WindowInsetsHelper2;

/**
 * UiNavigationBar : 系统导航栏 占位视图
 */
public class UiNavigationBar extends FrameLayout {

    private int navColor = Color.TRANSPARENT;       // 占位背景色
    /**
     * applyToWindow treats 0 as dark icons and any other value as light; the attribute value read
     * in the constructor is not range-checked, unlike setNavBarIconMode.
     */
    private int iconMode = 0;                       // 导航栏图标模式：0=深色图标，1=浅色图标
    /**
     * 设置占位背景色（默认透明）。
     *
     * @param color 颜色值
     */
    public void setFillNavBarColor(@ColorInt int color) {
        // Colours both this view and, through applyToWindow, the window's navigation bar.
        this.navColor = color;
        setBackgroundColor(color);
        applyToWindow();
    }

    /**
     * 设置导航栏图标是否浅色（true=浅色图标）
     */
    public void setNavBarIconLight(boolean light) {
        this.iconMode = light ? 1 : 0;
        applyToWindow();
    }

    /**
     * 设置导航栏图标模式（0=深色图标，1=浅色图标）
     */
    public void setNavBarIconMode(int mode) {
        // Values other than 0 and 1 are ignored without touching the window.
        if (mode == 0 || mode == 1) {
            this.iconMode = mode;
            applyToWindow();
        }
    }

    /* ==================== 刷新 ==================== */

    /**
     * 把导航栏配置重新应用到窗口。
     */
    public static void refreshNavBar(UiNavigationBar navBar) {
        navBar.applyToWindow();
    }

    /* ==================== 构造 ==================== */
    public UiNavigationBar(Context ctx) {
        this(ctx, null);
    }

    public UiNavigationBar(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        TypedArray ta = ctx.obtainStyledAttributes(attrs, StyleableAttrs.navigationBar);
        try {
            navColor = ta.getColor(0, Color.TRANSPARENT);
            iconMode = ta.getInt(1, 0);
        } finally {
            ta.recycle();
        }

        initSelf();
    }

    /* ==================== 初始化 / 应用 ==================== */
    private void initSelf() {
        // 统一初始高度：不要用 statusBarHeight！导航栏要用“navigation_bar_height”。
        int initNav = 0;
        // The platform dimension only gives a starting height; the insets listener replaces it
        // once insets arrive.
        if (NavigationBarUtil.hasNavigationBar(this.getContext())) {
            // 初始尝试拿一个“物理导航栏高度”的兜底值
            initNav = getContext().getResources().getDimensionPixelSize(
                    getContext().getResources()
                            .getIdentifier("navigation_bar_height", "dimen", "android"));
        }
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, initNav));

        // 视觉 1：占位背景色
        setBackgroundColor(navColor);

        // 视觉 2：窗口层面的设置（navBarColor / 对比度 / 图标深浅）
        applyToWindow();

        // 尺寸：用导航栏 inset，而不是状态栏 inset
        setOnApplyWindowInsetsListener((v, insets) -> {
            int bottom = 0;
            // On API 30 and later only the navigation-bar inset is read; older versions use the
            // whole system-window bottom inset, which is not limited to the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            } else {
                @SuppressWarnings("deprecation")
                int legacy = insets.getSystemWindowInsetBottom();
                bottom = legacy;
            }

            // 若系统未给出有效 inset（某些情况/遮罩），对“有真实导航栏的机型”兜底成物理尺寸
            if (bottom == 0 && NavigationBarUtil.hasNavigationBar(this.getContext())) {
                bottom = getContext().getResources().getDimensionPixelSize(
                        getContext().getResources()
                                .getIdentifier("navigation_bar_height", "dimen", "android"));
            }

            updateHeight(bottom);
            // 下一帧再复核一次
            post(() -> refreshNavBar(this));
            // Insets are returned unconsumed so other views in the hierarchy still receive them.
            return insets;
        });

        requestApplyInsetsWhenAttached(this);
    }

    /**
     * Insets are dispatched only to attached views, so an unattached view waits for attach; the
     * listener stays registered and requests insets again on every later attach.
     */
    private static void requestApplyInsetsWhenAttached(View v) {
        if (v.isAttachedToWindow()) {
            v.requestApplyInsets();
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View vv) {
                vv.requestApplyInsets();
            }

            @Override
            public void onViewDetachedFromWindow(View vv) {
            }
        });
    }

    /**
     * 根据系统 inset 更新高度（导航栏的 inset）。
     */
    private void updateHeight(int h) {
        // Negative heights are clamped to 0.
        if (h < 0) h = 0;

        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        } else if (lp.height != h) {
            lp.height = h;
            setLayoutParams(lp);
        }
        // 0 高度场景：为了避免控件占用，给个 GONE
        setVisibility(h == 0 ? GONE : VISIBLE);
    }

    /**
     * 把导航栏配置应用到窗口：占位色、对比度、图标深浅。
     */
    private void applyToWindow() {
        // Without an Activity window, e.g. for a view inflated with an application context, the
        // window is left untouched.
        final Window window = findWindow();
        if (window == null) return;

        final int sdk = Build.VERSION.SDK_INT;
        window.setNavigationBarColor(navColor);

        if (sdk >= Build.VERSION_CODES.P) {
            TextLayoutCompat.hideNavigationBarDivider(window);
        }

        if (sdk >= Build.VERSION_CODES.Q) {
            try {
                // Errors from the contrast helper are swallowed so the icon settings below still
                // apply.
                WindowInsetsHelper2.disableNavigationBarContrast(window);
            } catch (Throwable ignore) {
            }
        }

        // 导航栏图标深浅
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR requests dark icons for a light bar. Both
            // branches also set LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION, letting content extend
            // behind the navigation bar, which this view then fills.
            View decor = window.getDecorView();
            int vis = decor.getSystemUiVisibility();
            if (iconMode == 0) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            } else {
                vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decor.setSystemUiVisibility(vis);
        }
    }

    /**
     * Walks the ContextWrapper chain, e.g. a ContextThemeWrapper around an Activity is unwrapped
     * once; returns null when the chain ends before an Activity.
     */
    private Window findWindow() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return ((Activity) c).getWindow();
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

}
