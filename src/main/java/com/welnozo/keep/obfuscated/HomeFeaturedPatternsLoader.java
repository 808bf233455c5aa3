/*
 * Continuation object for HomeFeaturedPatternsViewModel.loadObject. It holds the resumed step's
 * result, a label and spill fields for the view model and key, and when resumed it re-enters
 * loadObject with itself.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

public final class HomeFeaturedPatternsLoader extends Continuation2 {
    public HomeFeaturedPatternsViewModel cachedViewModel;
    public String cachedKey;
    public Object result;
    public int continuationLabel;
    public final HomeFeaturedPatternsViewModel viewModel;
    
    public HomeFeaturedPatternsLoader(final HomeFeaturedPatternsViewModel viewModel, final Continuation2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the top bit of the label before re-entering, so loadObject can tell that this
        // continuation is resuming.
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.viewModel.loadObject(null, this);
    }
}
