/*
 * Forwards each AndroidX, Material or OkHttp callback either to target or to a static helper that
 * takes target cast to the type that callback expects. onError, onSuccess, onActivityResult and
 * run choose among handlers by kind. The other callbacks ignore kind and only need a target of the
 * right type, or the cast throws ClassCastException. Both fields are final, so an instance keeps
 * one role for its whole life.
 */
package com.welnozo.keep.obfuscated;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.welnozo.base.utils.PermissionHelper;
import com.welnozo.keep.fragment.MyFragment;
import com.welnozo.matisse.utils.MatisseResult;
import com.welnozo.matisse.utils.MatisseResultFragment;

import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

// One adapter for many listener types; kind selects how target is used.
public final class ListenerAdapter implements AccessibilityViewCommand, FragmentResultListener,
        InputConnectionCompat.OnCommitContentListener, CanvasCompat.CanvasOperation, ActivityResultCallback,
        NavigationBarView.OnItemSelectedListener, ErrorListener, ReadOnlyDelegate, SuccessListener,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, Interpolator,
        EventListener.Factory {

    /**
     * Set at construction; the values tested below are 3, 4, 5, 8, 9, 10 and 11, and any other
     * value takes each switch's default branch.
     */
    public final int kind;
    /**
     * Its runtime type must fit the kind, e.g. a PermissionHelper for the default branch of
     * onActivityResult.
     */
    public final Object target;

    /**
     * This constructor always uses kind 8, so onError on such an instance reports false to the
     * callback.
     */
    public ListenerAdapter(Callback2 callback) {
        this.kind = 8;
        this.target = (LambdaBase) callback;
    }

    @Override
    public void onError(Exception error) {
        // Each branch passes Boolean.FALSE, so an error reaches the chosen callback only as a
        // failure flag.
        switch (this.kind) {
            case 8:
                ((Callback2) (LambdaBase) target).invoke(Boolean.FALSE);
                return;
            case 10:
                ((BooleanSyncLambda) target).invoke(Boolean.FALSE);
                return;
            default:
                ((BooleanCallbackB) target).invoke(Boolean.FALSE);
                return;
        }
    }

    @Override
    public EventListener create(Call call) {
        // Builds the listener for each call from target, which must be an EventListener.
        return Util.a((EventListener) target, call);
    }

    @Override
    public float getInterpolation(float value) {
        // target must be a String and is passed along with the input fraction.
        return Transition.d(value, (String) target);
    }

    @Override
    public Object getValue(Object thisRef, PropertyRef property) {
        return SavedStateHandleSaverKt.b(target, thisRef, property);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 4:
                MatisseResultFragment.onPickResult((MatisseResultFragment) this.target, (MatisseResult) result);
                return;
            case 5:
                {
                    ActivityResult activityResult = (ActivityResult) result;
                    MyFragment fragment = (MyFragment) this.target;
                    // -1 is Activity.RESULT_OK; a cancelled result, or one without data, changes
                    // nothing.
                    if (activityResult.getResultCode() == -1) {
                        Intent data = activityResult.getData();
                        if (data != null) {
                            String nickname = data.getStringExtra("result_nickname");
                            String avatarPath = data.getStringExtra("result_avatar_path");
                            // A non-empty nickname saves the profile; an empty or missing one only
                            // reloads it, and the avatar path is then ignored.
                            if (nickname != null && nickname.length() != 0) {
                                String userId = MyFragment.getUserProfile().getUserId();
                                // A null id from the profile is replaced with
                                // LocalUserId.fallbackId() before the update task is built.
                                String resolvedUserId = userId == null ? LocalUserId.fallbackId() : userId;
                                // Both tasks run in the fragment's lifecycle scope, so they are
                                // cancelled when its lifecycle is destroyed.
                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0,
                                        new UpdateProfileTask(fragment, nickname, resolvedUserId, avatarPath, null), 3);
                            } else {
                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, 0,
                                        new ReloadProfileTask(fragment, null), 3);
                            }
                        }
                    }
                    return;
                }
            default:
                // Any kind other than 4 or 5 treats the result as a permission map.
                PermissionHelper.onPermissionsResult((PermissionHelper) this.target, (Map) result);
                return;
        }
    }

    /**
     * Restarts target as soon as the animation ends, so an Animator target plays in a loop.
     */
    @Override
    public void onAnimationEnd() {
        ((Animator) target).start();
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // The returned boolean tells the input connection whether the content was taken; target
        // must be a View.
        return InputConnectionCompat.a((View) target, inputContentInfo, flags, opts);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // target must be a SuspendFunction2; the request key and bundle pass through unchanged.
        FragmentKt.a((SuspendFunction2) target, requestKey, bundle);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The returned boolean decides whether the bar shows the item as selected; target must be
        // a NavController.
        return NavigationUI.e((NavController) target, item);
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 9 and the default branch both call a SuccessHandler; only kind 11 routes to a
        // TaskResultHandler.
        switch (this.kind) {
            case 9:
                ((SuccessHandler) target).invoke(result);
                return;
            case 11:
                ((TaskResultHandler) target).invoke(result);
                return;
            default:
                ((SuccessHandler) target).invoke(result);
                return;
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // target must be a SearchBar; the new touch-exploration flag is passed on.
        SearchBar.a((SearchBar) target, enabled);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // target must be a BottomSheetDragHandleView; the returned boolean reports whether the
        // action was performed.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) target, view, arguments);
    }

    @Override
    public void run(Canvas canvas) {
        // Kind 3 draws through a MaskableFrameLayout; any other kind assumes a NavigationView.
        switch (this.kind) {
            case 3:
                MaskableFrameLayout.b((MaskableFrameLayout) target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) target, canvas);
                return;
        }
    }

    /**
     * General constructor: the caller supplies kind and a target whose type fits it.
     */
    public ListenerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
