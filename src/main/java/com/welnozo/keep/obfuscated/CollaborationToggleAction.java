/*
 * A no-argument callback that holds collaboration screen state and, when invoked, either stops
 * browsing or starts the permission-checked join flow. When rememberedMode is true it only calls
 * stopBrowsing on the session manager. Otherwise it hands the context, the session manager, the
 * room, nickname and join-dialog states and the join callback to
 * CollaborationScreenKt.checkPermissionsThenJoin.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CollaborationToggleAction implements Function0<Unit> {
   public final Context $context;
   public final CollaborationActions $onJoinRequested;
   public final boolean $rememberedMode;
   public final CollaborationSessionManager $sessionManager;
   public final MutableState $showJoinDialog$delegate;
   public final MutableState $tempNickname$delegate;
   public final MutableState $tempRoom$delegate;

   public CollaborationToggleAction(
      boolean rememberedMode, CollaborationSessionManager sessionManager, Context context, MutableState tempRoom, MutableState tempNickname, MutableState showJoinDialog, CollaborationActions onJoinRequested
   ) {
      this.$rememberedMode = rememberedMode;
      this.$sessionManager = sessionManager;
      this.$context = context;
      this.$tempRoom$delegate = tempRoom;
      this.$tempNickname$delegate = tempNickname;
      this.$showJoinDialog$delegate = showJoinDialog;
      this.$onJoinRequested = onJoinRequested;
   }

   @Override
   public final Unit invoke() {
      // rememberedMode is fixed at construction, so each instance takes the same branch every time
      // it runs.
      if (this.$rememberedMode) {
         this.$sessionManager.stopBrowsing();
      } else {
         // The join path runs only when rememberedMode is false: browse only, no room yet.
         CollaborationScreenKt.checkPermissionsThenJoin(
            this.$context, this.$sessionManager, this.$tempRoom$delegate, this.$tempNickname$delegate, this.$showJoinDialog$delegate, this.$onJoinRequested, true, null, false
         );
      }

      return Unit.INSTANCE;
   }
}
