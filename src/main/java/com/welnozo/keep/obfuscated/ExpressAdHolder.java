/*
 * Lambda around a single ExpressAdView that plays two roles chosen by kind. For kind 0 it returns
 * a dispose handle built from the view.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;

import com.welnozo.ad.ExpressAdView;
import com.welnozo.keep.bead.ui.home.HomeLazyStaggeredFeedKt$HomeLazyStaggeredFeed$1$invoke$$inlined$onDispose$1;

public final class ExpressAdHolder extends LambdaBase implements Callback2 {
    public final int kind;
    public final ExpressAdView view;

    public ExpressAdHolder(ExpressAdView expressAdView, int kind) {
        super(1);
        this.kind = kind;
        this.view = expressAdView;
    }

    // kind 0: DisposableEffect body; otherwise the view factory for a Context
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                return new HomeLazyStaggeredFeedKt$HomeLazyStaggeredFeed$1$invoke$$inlined$onDispose$1(this.view);
            default:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                // The Context is only null-checked and the same view object is returned on every
                // call, so the factory never builds a new view.
                return this.view;
        }
    }
}
