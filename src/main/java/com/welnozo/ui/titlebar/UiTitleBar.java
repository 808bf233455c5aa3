/*
 * Builds a title bar entirely in code from four styled attributes. It is a vertical stack of an
 * optional status-bar spacer, a 48dp row and a bottom line. The row is a FrameLayout whose
 * children overlap by gravity: the back button at the start, the centre column kept 56dp clear of
 * each side, and the clear button, right text and action icon at the end. The mode read at
 * inflation decides whether the centre shows the title or the search input. Clicks go through
 * dispatch to the one listener, with an action code and, where useful, the current text.
 */
package com.welnozo.ui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vnverr.fjfjaassew.R;
import com.welnozo.keep.obfuscated.TitleBarTextWatcher;
import com.welnozo.keep.obfuscated.TitleFocusListener;

/**
 * Title bar: an optional status-bar spacer, a row with the left (back) button, the centre title and
 * subtitle or a search input, the right text and the action icon, and a bottom line. Clicks reach
 * the single OnTitleBarListener with an action code (ACTION_*).
 */
public class UiTitleBar extends LinearLayout {

    /**
     * Receives the clicked view, one of the ACTION_ codes and an extra: the right text's label,
     * the search text, or null for the back button.
     */
    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }

    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_ICON = 4;
    public static final int ACTION_SEARCH_SUBMIT = 6;

    // Mode 0 is a search input with the voice / delete icon, mode 1 a search input with a clear
    // button, mode 2 a plain title.
    public static final int MODE_SEARCH_VOICE = 0;
    public static final int MODE_SEARCH_CLEAR = 1;
    public static final int MODE_TITLE = 2;

    private OnTitleBarListener listener;
    /**
     * Fixed at inflation; the action icon's click reads it to choose between clearing and
     * dispatching.
     */
    private final int mode;
    private final View statusBar;
    private final ImageView leftImageButton;
    private final TextView centerTextView;
    private final TextView centerSubTextView;
    private final EditText searchInput;
    private final ImageView clearButton;
    private final TextView rightTextView;
    private final ImageView actionIcon;
    private final View bottomLine;

    public UiTitleBar(Context context) {
        this(context, null);
    }

    public UiTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UiTitleBar);
        String title = a.getString(R.styleable.UiTitleBar_ui_titleText);
        // Defaults to MODE_TITLE when the attribute is absent.
        mode = a.getInt(R.styleable.UiTitleBar_ui_titleMode, MODE_TITLE);
        boolean showStatusBar = a.getBoolean(R.styleable.UiTitleBar_ui_showStatusBar, false);
        boolean showLeft = a.getBoolean(R.styleable.UiTitleBar_ui_showLeftButton, true);
        // The TypedArray must be recycled after reading and is not touched again.
        a.recycle();
        // A background set in XML is kept; only a bar without one gets white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        statusBar = new View(context);
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight()));
        statusBar.setVisibility(showStatusBar ? VISIBLE : GONE);

        FrameLayout row = new FrameLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        leftImageButton = new ImageView(context);
        leftImageButton.setScaleType(ImageView.ScaleType.CENTER);
        leftImageButton.setImageResource(R.drawable.ui_ic_back_black);
        leftImageButton.setVisibility(showLeft ? VISIBLE : GONE);
        leftImageButton.setOnClickListener(v -> dispatch(v, ACTION_LEFT_BUTTON, null));
        row.addView(leftImageButton, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // 56dp keeps the title clear of the 48dp buttons at both ends, with 8dp to spare.
        centerParams.leftMargin = dp(56);
        centerParams.rightMargin = dp(56);
        row.addView(center, centerParams);
        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setTextColor(Color.parseColor("#222222"));
        centerTextView.setTypeface(Typeface.DEFAULT_BOLD);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setText(title);
        center.addView(centerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        centerSubTextView = new TextView(context);
        centerSubTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        centerSubTextView.setSingleLine(true);
        centerSubTextView.setVisibility(GONE);
        center.addView(centerSubTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchInput.setOnEditorActionListener(new TitleBarEditorActionListener(this));
        searchInput.addTextChangedListener(new TitleBarTextWatcher(this));
        searchInput.setOnFocusChangeListener(new TitleFocusListener(this));
        center.addView(searchInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        clearButton = new ImageView(context);
        clearButton.setScaleType(ImageView.ScaleType.CENTER);
        clearButton.setImageResource(R.drawable.ui_comm_titlebar_delete_normal);
        clearButton.setVisibility(GONE);
        // Only empties the input; no action is dispatched.
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        FrameLayout.LayoutParams clearParams = new FrameLayout.LayoutParams(dp(32), dp(48), Gravity.END | Gravity.CENTER_VERTICAL);
        // Set 56dp from the end, so it stands just inside the 48dp action icon.
        clearParams.rightMargin = dp(56);
        row.addView(clearButton, clearParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(dp(12), 0, dp(12), 0);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setVisibility(GONE);
        // Passes the right text's current label as the extra.
        rightTextView.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_TEXT, rightTextView.getText().toString()));
        row.addView(rightTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dp(48), Gravity.END | Gravity.CENTER_VERTICAL));

        actionIcon = new ImageView(context);
        actionIcon.setScaleType(ImageView.ScaleType.CENTER);
        actionIcon.setImageResource(R.drawable.ui_comm_titlebar_voice);
        actionIcon.setOnClickListener(v -> {
            // In mode 0 a non-empty search is cleared first. Only with empty input, or in the
            // other modes, does the click reach the listener with the current text.
            if (mode == MODE_SEARCH_VOICE && !TextUtils.isEmpty(searchInput.getText())) {
                searchInput.setText("");
            } else {
                dispatch(v, ACTION_RIGHT_ICON, searchInput.getText().toString());
            }
        });
        row.addView(actionIcon, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.END | Gravity.CENTER_VERTICAL));

        // Any mode but 2 counts as search, including values other than the three constants.
        boolean search = mode != MODE_TITLE;
        centerTextView.setVisibility(search ? GONE : VISIBLE);
        searchInput.setVisibility(search ? VISIBLE : GONE);
        // Outside mode 0 the action icon only shows once there is text (TitleBarTextWatcher).
        actionIcon.setVisibility(mode == MODE_SEARCH_VOICE ? VISIBLE : GONE);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Example: 0.5dp gives 2 pixels at density 3 but rounds to 0 at density 0.75, so at least
        // one pixel is kept.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));
    }

    private void dispatch(View v, int action, String extra) {
        // Clicks before setListener are dropped.
        if (listener != null) {
            listener.onClicked(v, action, extra);
        }
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel; for example, 48dp at density 2.75 gives 132.5,
        // truncated to 132.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int statusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimension, and 24dp is used then.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : dp(24);
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setStatusBarColor(int color) {
        statusBar.setBackgroundColor(color);
    }

    public void showStatusBar(boolean show) {
        statusBar.setVisibility(show ? VISIBLE : GONE);
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public ImageView getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getCenterSubTextView() {
        return centerSubTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * These static getters hand out a given bar's listener, mode and child views. The search
     * input's three listeners are built with the bar itself, and three of the getters return the
     * same EditText.
     */
    public static OnTitleBarListener getTitleBarListener(UiTitleBar bar) {
        return bar.listener;
    }

    public static int getMode(UiTitleBar bar) {
        return bar.mode;
    }

    public static EditText getEditText(UiTitleBar bar) {
        return bar.searchInput;
    }

    public static EditText getInputView(UiTitleBar bar) {
        return bar.searchInput;
    }

    public static EditText getTitleInput(UiTitleBar bar) {
        return bar.searchInput;
    }

    public static ImageView getClearButton(UiTitleBar bar) {
        return bar.clearButton;
    }

    public static ImageView getActionIcon(UiTitleBar bar) {
        return bar.actionIcon;
    }
}
