package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.UUID;

/**
 * A no-argument callback whose behaviour depends on caseIndex. Each case casts the four Object
 * fields to different types, so every creator must pass them in the layout its case expects.
 * The rest of the R8-merged DispatchLambda: case 4, the compare drag's cancel, stands in
 * DispatchLambda.java. These cases call ArtworkItem, ImportDraftState, ArtworkImportCoroutine,
 * ResetStateCoroutine, CollaborationFlowKt and WebSyncManager.handleClientMessage, which exist
 * nowhere.
 */
public final class DispatchLambda extends ComposeLambda implements Function0 {
   // The fields and the constructor with caseIndex stand in DispatchLambda.java.

   /**
    * Always uses case 5. The parameters map to the fields as session = item, handler = actions,
    * state and state1.
    */
   public DispatchLambda(ArtworkItem item, ArtworkActions actions, MutableState state, MutableState state1) {
      super(0);
      this.caseIndex = 5;
      this.session = item;
      this.handler = actions;
      this.state = state;
      this.state1 = state1;
   }

   @Override
   public Object invoke() {
      int index = this.caseIndex;
      Object handler = this.handler;
      Object state = this.state;
      Object session = this.session;
      Object state1 = this.state1;
      // Cases: 0 launches the import, 1 resets the draft, 2 snapshots and runs the pending
      // callback, 3 reports missing permissions, 4 cancels a drag, 5 handles an item tap, 6
      // launches a state reset. Any other index handles a web-sync client message.
      if (index != 0) {
         if (index != 1) {
            if (index != 2) {
               if (index != 3) {
                  if (index != 4) {
                     if (index != 5) {
                        if (index != 6) {
                           WebSyncManager.handleClientMessage((WebSyncManager)handler, (WebLanServer)state, (String)session, (UUID)state1);
                        } else {
                           CoroutineHelper.launch((CoroutineScope2)handler, null, 0, new ResetStateCoroutine((ArtworkStorage)state, (ArtworkItem)session, (MutableState)state1, null), 3);
                        }
                     } else if ((Boolean)((MutableState)state).getValue()) {
                        ((MutableState)state1).setValue(session);
                     } else {
                        ((ArtworkActions)handler).invoke(((ArtworkItem)session).id);
                     }
                  }
                  // Case 4, the compare drag's cancel, stands in DispatchLambda.java.
               } else {
                  ((MutableState)state).setValue(null);
                  ((MutableState)session).setValue(Boolean.FALSE);
                  ((MutableState)state1).setValue(Boolean.FALSE);
                  ((CollaborationSessionManager)handler).setErrorMessage("需要位置、蓝牙和附近设备权限才能开房或搜索房间；请在系统设置中开启，并确认已连接同一 Wi\u2011Fi");
               }
            } else {
               ((MutableState)session).setValue(Boolean.FALSE);
               ((CollaborationSessionManager)handler).triggerSnapshot(true);
               ((Function0)state).invoke();
               // The pending callback runs at most once and is cleared afterwards. A null value is
               // skipped.
               MutableState pending = (MutableState)state1;
               Function0 callback = (Function0)pending.getValue();
               if (callback != null) {
                  callback.invoke();
               }

               pending.setValue(null);
            }
         } else {
            ((MutableState)handler).setValue(Boolean.FALSE);
            // The flag is cleared before the draft state is reset.
            CollaborationFlowKt.resetDraftState((Artwork)state, (CollaborationSessionManager)session, (MutableState)state1);
         }
      } else {
         // The coroutine is launched in the handler scope, so work continues after this callback
         // returns.
         CoroutineHelper.launch((CoroutineScope2)handler, null, 0, new ArtworkImportCoroutine((ArtworkStorage)state, (ArtworkItem)session, (ImportDraftState)state1, null), 3);
      }

      return Unit.INSTANCE;
   }
}
