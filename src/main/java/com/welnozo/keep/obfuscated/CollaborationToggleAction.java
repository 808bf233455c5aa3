package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

/**
 * Toggle action with two paths. In remembered mode it stops browsing. Otherwise it checks
 * permissions and then starts the join flow, using the pending room and nickname states.
 */
public final class CollaborationToggleAction extends ComposeLambda implements ComposeNodeFactory {
   public final Context $context;
   public final JoinRequestHandler $onJoinRequested;
   public final boolean $rememberedMode;
   public final CollaborationSessionManager $sessionManager;
   public final MutableState $showJoinDialog$delegate;
   public final MutableState $tempNickname$delegate;
   public final MutableState $tempRoom$delegate;

   public CollaborationToggleAction(
      boolean rememberedMode, CollaborationSessionManager sessionManager, Context context, MutableState tempRoom, MutableState tempNickname, MutableState showJoinDialog, JoinRequestHandler onJoinRequested
   ) {
      super(0);
      this.$rememberedMode = rememberedMode;
      this.$sessionManager = sessionManager;
      this.$context = context;
      this.$tempRoom$delegate = tempRoom;
      this.$tempNickname$delegate = tempNickname;
      this.$showJoinDialog$delegate = showJoinDialog;
      this.$onJoinRequested = onJoinRequested;
   }

   @Override
   public final Object invoke() {
      if (this.$rememberedMode) {
         this.$sessionManager.stopBrowsing();
      } else {
         // The join path runs only when rememberedMode is false. The trailing literal arguments
         // are fixed for this action.
         CollaborationScreenKt.checkPermissionsThenJoin(
            this.$context, this.$sessionManager, this.$tempRoom$delegate, this.$tempNickname$delegate, this.$showJoinDialog$delegate, this.$onJoinRequested, true, null, false, 384
         );
      }

      return UnitValue.INSTANCE;
   }
}
