/*
 * One object serves two unrelated callbacks, forwarding target, start and end: measure hands them
 * to TextLinkScope.a and onApplyWindowInsets to SearchView.b. The target's type decides which of
 * the two callbacks can run.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult;
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

public final class ScopeInsetsAdapter implements OnApplyWindowInsetsListener, TextRangeScopeMeasurePolicy {
    public final int end;
    /**
     * Must be a TextLinkScope when measure runs and a ViewGroup.MarginLayoutParams when
     * onApplyWindowInsets runs; the wrong type throws ClassCastException.
     */
    public final Object target;
    public final int start;

    public ScopeInsetsAdapter(Object target, int start, int end) {
        this.target = target;
        this.start = start;
        this.end = end;
    }

    @Override
    public TextRangeLayoutMeasureResult measure(TextRangeLayoutMeasureScope scope) {
        return TextLinkScope.a((TextLinkScope) this.target, this.start, this.end, scope);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return SearchView.b((ViewGroup.MarginLayoutParams) this.target, this.start, this.end, v, insets);
    }
}
