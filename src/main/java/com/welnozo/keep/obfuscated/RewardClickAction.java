/*
 * Click handler that hides a dialog and then shows an ad chosen by the current AdMode, passing a
 * set of Compose states and a coroutine host into the ad callbacks. The mode is mapped through
 * AdModeSwitchMap. Value 1 shows a full-screen ad through AdDisplayGate with a
 * FullScreenAdCallback. A null mode or value 2 takes the reward-ad path, and any other value does
 * nothing more. Each path first needs a payload in adRequest; without an activity, only the
 * pending flag on rewardGranted is set. Every call returns UnitValue.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.welnozo.ad.RewardVideoAdHelper;

public final class RewardClickAction extends LambdaBase implements ComposeNodeFactory {
    public final BoxScopeInstance boxScope;
    public final MutableState dialogVisible;
    public final MutableState adType;
    public final FragmentActivity activity;
    public final MutableState adRequest;
    public final MutableState rewardGranted;
    public final MutableState loadingState;
    public final Context context;
    public final MutableState successState;
    public final MutableState failureState;
    public final CoroutineHost scope;
    public final MutableState finishedState;
    public final MutableState closeState;
    public final MutableState retryState;
    public final MutableState clickState;
    public final MutableState rewardPending;
    
    public RewardClickAction(final MutableState dialogVisible, final MutableState adType, final FragmentActivity activity, final BoxScopeInstance boxScope, final MutableState adRequest, final MutableState rewardGranted, final MutableState loadingState, final Context context, final MutableState successState, final MutableState failureState, final CoroutineHost scope, final MutableState finishedState, final MutableState closeState, final MutableState retryState, final MutableState clickState, final MutableState rewardPending) {
        super(0);
        this.dialogVisible = dialogVisible;
        this.adType = adType;
        this.activity = activity;
        this.boxScope = boxScope;
        this.adRequest = adRequest;
        this.rewardGranted = rewardGranted;
        this.loadingState = loadingState;
        this.context = context;
        this.successState = successState;
        this.failureState = failureState;
        this.scope = scope;
        this.finishedState = finishedState;
        this.closeState = closeState;
        this.retryState = retryState;
        this.clickState = clickState;
        this.rewardPending = rewardPending;
    }
    
    @Override
    public final Object invoke() {
        int n;
        // The dialog is hidden before the mode is read, so it closes even on paths that show no
        // ad.
        this.dialogVisible.setValue(Boolean.FALSE);
        final AdMode mode= (AdMode) this.adType.getValue();
        if (mode== null) {
            // -1 fails both tests below and falls through to the reward path after the if block.
            n = -1;
        }
        else {
            // The switch table maps the ordinal to a case number, and only 1 and 2 lead to an ad.
            n = AdModeSwitchMap.$SwitchMap$com$verygood$keep$obfuscated$AdMode[mode.ordinal()];
        }
        if (n != -1) {
            if (n == 1) {
                final AdPayload payload= (AdPayload) this.adRequest.getValue();
                // With no payload there is nothing to show, so it returns without changing any
                // other state.
                if (payload== null) {
                    return UnitValue.INSTANCE;
                }
                // Without an activity no ad is shown, so only the pending flag on rewardGranted is
                // set.
                if (this.activity== null) {
                    ArtworkDetailScreenKt.setPendingFlag(this.rewardGranted, true);
                    return UnitValue.INSTANCE;
                }
                // The callback receives the loading, success, failure, finished, close, retry and
                // click states, the scope and rewardGranted. The activity is passed twice, as two
                // separate arguments.
                AdDisplayGate.showFullScreenAd(this.activity, new FullScreenAdCallback(this.activity, payload, this.loadingState, this.context, this.activity, this.successState, this.failureState, this.scope, this.finishedState, this.closeState, this.retryState, this.clickState, this.rewardGranted));
                return UnitValue.INSTANCE;
            }
            // Any case number other than 1 and 2 ends here.
            if (n != 2) {
                return UnitValue.INSTANCE;
            }
        }
        // 未设置类型时按激励视频处理
        final AdPayload payload2= (AdPayload) this.adRequest.getValue();
        // A missing payload skips the whole reward path.
        if (payload2 != null) {
            final FragmentActivity activity= this.activity;
            if (activity== null) {
                if (activity== null) {
                    // As in the full-screen path, a missing activity only sets the pending flag on
                    // rewardGranted.
                    ArtworkDetailScreenKt.setPendingFlag(this.rewardGranted, true);
                }
                else {
                    this.rewardPending.setValue(Boolean.TRUE);
                    AdDisplayGate.showRewardAd(activity, new ImportPreviewLambda(activity, this.rewardPending, this.adType, this.dialogVisible, this.rewardGranted, 0));
                }
            }
            else {
                final Boolean granted= Boolean.TRUE;
                // rewardPending is set true before the ad starts, and the same state is passed to
                // RunOnUiThreadAction.
                this.rewardPending.setValue(granted);
                final RunOnUiThreadAction runOnUiThreadAction= new RunOnUiThreadAction(activity, payload2, this.rewardPending, this.loadingState, this.context, activity, this.successState, this.failureState, this.scope, this.finishedState, this.closeState, this.retryState, this.clickState, this.boxScope, this.rewardGranted, this.adType, this.dialogVisible);
                // When AdDisplayGate reports that no reward ad can be shown, the callback runs at
                // once with TRUE instead.
                if (!AdDisplayGate.canShowAd(activity, AdFormat.REWARD)) {
                    runOnUiThreadAction.invoke(granted);
                }
                else {
                    // Otherwise RewardVideoAdHelper shows the reward video, with the same action
                    // as its callback.
                    RewardVideoAdHelper.INSTANCE.show(activity, runOnUiThreadAction);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
