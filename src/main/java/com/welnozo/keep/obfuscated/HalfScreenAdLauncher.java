package com.welnozo.keep.obfuscated;

import android.app.Activity;

import com.welnozo.ad.HalfScreenAdHelper;

public final class HalfScreenAdLauncher extends SuspendLambda implements Function2 {
    public final Activity activity;
    public final ComposeNodeFactory fallback;

    public HalfScreenAdLauncher(final Activity activity, final ComposeNodeFactory composeNodeFactory, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.fallback = composeNodeFactory;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        return new HalfScreenAdLauncher(this.activity, this.fallback, continuation);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        return ((HalfScreenAdLauncher) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        ResultKt.throwIfFailure(obj);
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AdDisplayGate.canShowAd(activity, AdFormat.HALFSCREEN)) {
            HalfScreenAdHelper.INSTANCE.show(activity, new NodeFactory(this.fallback, 0));
        } else {
            final ComposeNodeFactory composeNodeFactory = this.fallback;
            if (composeNodeFactory != null) {
                composeNodeFactory.invoke();
            }
        }
        return UnitValue.INSTANCE;
    }
}
