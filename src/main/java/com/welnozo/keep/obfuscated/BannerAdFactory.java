/*
 * Builds a banner-type ExpressAdView for the Context it is invoked with and applies the
 * SDK-visibility flag fixed at construction; each invoke returns a new view.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.ad.ExpressAdView;

public final class BannerAdFactory extends LambdaBase implements Callback2 {
    public final boolean sdkVisible;

    public BannerAdFactory(boolean sdkVisible) {
        super(1);
        this.sdkVisible = sdkVisible;
    }

    @Override
    public final Object invoke(Object ctx) {
        // The argument must be a Context, or the cast throws ClassCastException.
        Context context = (Context) ctx;
        Intrinsics.checkNotNullParameter(context, "ctx");
        ExpressAdView expressAdView = new ExpressAdView(context, ExpressAdView.AdType.BANNER);
        expressAdView.setSdkVisible(this.sdkVisible);
        return expressAdView;
    }
}
