/*
 * A coroutine body for one save step of a collaboration session: it triggers a snapshot, marks the
 * screen as saving, starts draft sync for any pending project, clears the pending project and
 * bitmap, then launches the host snapshot request. Each state holder it writes is captured from
 * the code that builds it. create copies every captured reference into a fresh instance per run,
 * and invoke runs that body at once without suspending.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class SessionCleanupContinuation extends SuspendLambda implements SuspendFunction2 {
   public final CoroutineHost $coroutineScope;
   public final State $isApplyingRemote$delegate;
   public final boolean $isHost;
   public final MutableState $isSaving$delegate;
   public final MutableState $pendingBitmap$delegate;
   public final State $pendingDraftSequence$delegate;
   public final MutableState $pendingResult$delegate;
   public final MutableIntState $requestCounter$delegate;
   public final MutableState $roomId$delegate;
   public final CollaborationSessionManager $sessionManager;
   public final MutableState $statusMessage$delegate;
   public final AppViewModel $viewModel;

   public SessionCleanupContinuation(
      CollaborationSessionManager sessionManager, MutableState isSaving, MutableState pendingResult, MutableState pendingBitmap, CoroutineHost coroutineScope, MutableState statusMessage, MutableIntState requestCounter, MutableState roomId, AppViewModel viewModel, boolean isHost, State pendingDraftSequence, State isApplyingRemote, Continuation completion
   ) {
      // Arity 2 covers the scope and the continuation that invoke receives.
      super(2, completion);
      this.$sessionManager = sessionManager;
      this.$isSaving$delegate = isSaving;
      this.$pendingResult$delegate = pendingResult;
      this.$pendingBitmap$delegate = pendingBitmap;
      this.$coroutineScope = coroutineScope;
      this.$statusMessage$delegate = statusMessage;
      this.$requestCounter$delegate = requestCounter;
      this.$roomId$delegate = roomId;
      this.$viewModel = viewModel;
      this.$isHost = isHost;
      this.$pendingDraftSequence$delegate = pendingDraftSequence;
      this.$isApplyingRemote$delegate = isApplyingRemote;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Every captured reference is passed on unchanged, so the copy works on the same state
      // holders.
      return new SessionCleanupContinuation(
         this.$sessionManager,
         this.$isSaving$delegate,
         this.$pendingResult$delegate,
         this.$pendingBitmap$delegate,
         this.$coroutineScope,
         this.$statusMessage$delegate,
         this.$requestCounter$delegate,
         this.$roomId$delegate,
         this.$viewModel,
         this.$isHost,
         this.$pendingDraftSequence$delegate,
         this.$isApplyingRemote$delegate,
         completion
      );
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SessionCleanupContinuation continuation = (SessionCleanupContinuation)this.create((CoroutineHost)scope, (Continuation)completion);
      UnitValue unit = UnitValue.INSTANCE;
      // invokeSuspend completes without suspending, so its return value is dropped and invoke
      // always returns Unit.
      continuation.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwIfFailure(result);
      // Runs whether or not a project is pending.
      this.$sessionManager.triggerSnapshot(true);
      CollaborationFlowScreenKt.setFlag(this.$isSaving$delegate, true);
      // The bitmap is read only when a project is pending; it may still be null and is passed on
      // as is.
      PixelArtProject project = (PixelArtProject)this.$pendingResult$delegate.getValue();
      if (project != null) {
         Bitmap bitmap = (Bitmap)this.$pendingBitmap$delegate.getValue();
         CollaborationFlowScreenKt.startDraftSyncWithDefaults(
            this.$sessionManager,
            this.$coroutineScope,
            this.$statusMessage$delegate,
            this.$requestCounter$delegate,
            this.$roomId$delegate,
            this.$viewModel,
            this.$isHost,
            this.$pendingDraftSequence$delegate,
            project,
            bitmap,
            1024
         );
      }

      // Cleared after the values were handed to draft sync, so the next run finds nothing pending
      // and skips the sync.
      this.$pendingResult$delegate.setValue(null);
      this.$pendingBitmap$delegate.setValue(null);
      // Runs in every case, after the pending values are cleared.
      CollaborationFlowScreenKt.launchHostSnapshotRequest(
         this.$coroutineScope, this.$requestCounter$delegate, this.$isApplyingRemote$delegate, this.$sessionManager, this.$viewModel, this.$statusMessage$delegate
      );
      return UnitValue.INSTANCE;
   }
}
