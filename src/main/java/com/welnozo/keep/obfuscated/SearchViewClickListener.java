/*
 * One click listener class serves three SearchView click handlers, chosen by kind. Kind 0 calls j,
 * kind 1 calls f, and any other value calls a. Each call gets the stored search view and the
 * clicked view.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchView.j(this.searchView, view);
                break;
            case 1:
                SearchView.f(this.searchView, view);
                break;
            default:
                SearchView.a(this.searchView, view);
                break;
        }
    }
}
