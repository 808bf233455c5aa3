/*
 * Coroutine body for a preview effect that, when enabled, hands the current preview bitmap to
 * onLoaded on the host and seeds the view model with the given bitmap if the preview state is
 * empty. create copies the captured fields into a new instance with a fresh continuation, invoke
 * runs create and then invokeSuspend, and invokeSuspend does all its work in one pass without
 * suspending.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BitmapPreviewEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When false, invokeSuspend returns at once and neither the callback nor the view model is
     * touched.
     */
    public final boolean enabled;
    public final Function1 onLoaded;
    public final Bitmap bitmap;
    public final State bitmapState;

    public final CollaborationHudState source;

    public final AppViewModel viewModel;

    public BitmapPreviewEffect(boolean enabled, CollaborationHudState source, Function1 onLoaded, Bitmap bitmap, State bitmapState, AppViewModel viewModel) {
        this(enabled, source, onLoaded, bitmap, bitmapState, viewModel, null);
    }

    public BitmapPreviewEffect(boolean enabled, CollaborationHudState source, Function1 onLoaded, Bitmap bitmap, State bitmapState, AppViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.source = source;
        this.onLoaded = onLoaded;
        this.bitmap = bitmap;
        this.bitmapState = bitmapState;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapPreviewEffect(this.enabled, this.source, this.onLoaded, this.bitmap, this.bitmapState, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BitmapPreviewEffect) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        if (!this.enabled) {
            return Unit.INSTANCE;
        }
        CollaborationHudState collaborationHudState = this.source;
        // A null source yields no role, so the host branch below is skipped.
        CollabRole role = collaborationHudState != null ? collaborationHudState.role : null;
        // Only the host hands the current bitmap to the callback.
        if (role == CollabRole.Host && this.onLoaded != null) {
            // The callback runs before the seeding step below, so on a first run with empty state
            // it receives null.
            this.onLoaded.invoke((Bitmap) this.bitmapState.getValue());
        }
        // A non-null bitmap goes to the view model only while the state holds nothing; an existing
        // value is not overwritten here.
        if (this.bitmap != null && this.bitmapState.getValue() == null) {
            this.viewModel.setPreviewBitmap(this.bitmap);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
