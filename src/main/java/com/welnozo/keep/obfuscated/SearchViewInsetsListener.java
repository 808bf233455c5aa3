/*
 * Lets a single object serve as a window insets listener for a SearchView under two listener
 * interfaces. Each callback forwards the held view, the incoming insets and any relative padding
 * to a static SearchView method.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements ViewUtils.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener {
    public final SearchView searchView;

    public SearchViewInsetsListener(SearchView searchView) {
        this.searchView = searchView;
    }

    /**
     * Used by the AndroidX insets listener interface; the work is delegated to SearchView.h.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.h(this.searchView, view, windowInsetsCompat);
    }

    /**
     * Used by the Material ViewUtils variant, which also supplies relative padding; the work is
     * delegated to SearchView.g.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        return SearchView.g(this.searchView, view, windowInsetsCompat, relativePadding);
    }
}
