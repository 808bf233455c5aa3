/*
 * Coroutine body that shows a half-screen ad when AdDisplayGate allows it and otherwise runs a
 * fallback action at once. create copies the captured activity and fallback into a fresh instance
 * for each start, and invoke builds that copy and runs invokeSuspend once with the unit value. The
 * body never suspends and returns the unit value.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;

import com.welnozo.ad.HalfScreenAdHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class HalfScreenAdLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    /**
     * Optional action run after the ad or when no ad is shown; null means nothing runs.
     */
    public final Function0<Unit> fallback;

    public HalfScreenAdLauncher(final Activity activity, final Function0<Unit> fallback) {
        // Convenience constructor with no completion continuation.
        this(activity, fallback, null);
    }

    public HalfScreenAdLauncher(final Activity activity, final Function0<Unit> composeNodeFactory, final Continuation continuation) {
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
        return ((HalfScreenAdLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // Rethrows if the value passed in carries a failure, before any ad logic runs.
        ResultKt.throwOnFailure(obj);
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Asks the gate whether this activity may show the half-screen format right now.
        if (AdDisplayGate.INSTANCE.canShowAd(activity, AdFormat.HALFSCREEN)) {
            // The closed ad runs the fallback too, so the caller's flow goes on either way.
            HalfScreenAdHelper.INSTANCE.show(activity, () -> {
                if (this.fallback != null) {
                    this.fallback.invoke();
                }
                return Unit.INSTANCE;
            });
        } else {
            // No ad is allowed, so the fallback runs straight away inside invokeSuspend.
            final Function0<Unit> composeNodeFactory = this.fallback;
            if (composeNodeFactory != null) {
                composeNodeFactory.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
