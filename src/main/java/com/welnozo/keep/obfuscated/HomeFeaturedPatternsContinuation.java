/*
 * Continuation state for HomeFeaturedPatternsViewModel.fetchAndDecode. Its fields keep the view
 * model, category and data bytes across a suspension. invokeSuspend stores the resumed value in
 * result and sets label's top bit. It then re-enters fetchAndDecode with null as the first
 * argument and this object as the continuation, and returns whatever that call returns.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

public final class HomeFeaturedPatternsContinuation extends Continuation2 {

    public HomeFeaturedPatternsViewModel viewModel;
    public Object result;
    public int label;
    public final HomeFeaturedPatternsViewModel this$0;
    public String category;
    public byte[] data;

    public HomeFeaturedPatternsContinuation(HomeFeaturedPatternsViewModel owner, Continuation2 completion) {
        super(completion);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return this$0.fetchAndDecode(null, this);
    }
}
