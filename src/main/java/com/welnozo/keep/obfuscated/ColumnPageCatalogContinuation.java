/*
 * Suspension state for the view model's resolveCoverUrl: its public fields carry a saved view
 * model, a column and the last result between steps, and invokeSuspend records the resumed result
 * and calls resolveCoverUrl again with this object.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel;

public final class ColumnPageCatalogContinuation extends ContinuationBase {
    public ColumnPageCatalogViewModel savedModel;

    public CreativeColumn column;

    public Object result;

    public final ColumnPageCatalogViewModel viewModel;

    public int labelBits;

    public ColumnPageCatalogContinuation(ColumnPageCatalogViewModel columnPageCatalogViewModel, ContinuationBase continuation) {
        super(continuation);
        this.viewModel = columnPageCatalogViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of labelBits before re-entry and leaves the lower 31 bits as they
        // were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.resolveCoverUrl(null, this);
    }
}
