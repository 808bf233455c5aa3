package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.Arrays;
import java.util.UUID;

/**
 * A no-argument callback whose behaviour depends on caseIndex. Each case casts the four Object
 * fields to different types, so every creator must pass them in the layout its case expects.
 */
public final class DispatchLambda extends ComposeLambda implements Function0 {
   public final int caseIndex;
   public final Object session;
   public final Object handler;
   public final Object state;
   public final Object state1;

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

   /**
    * Parameter order is handler, state, session, state1, which is not the order the fields are
    * declared in.
    */
   public DispatchLambda(Object handler, Object state, Object session, Object state1, int caseIndex) {
      super(0);
      this.caseIndex = caseIndex;
      this.handler = handler;
      this.state = state;
      this.session = session;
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
                  } else {
                     // Logs both values to three decimals. It then clears the drag flag, zeroes
                     // state1 and resets the split to the view-model value clamped to 0.08–0.92.
                     String vmText = String.format("%.3f", Arrays.copyOf(new Object[]{((Number)((State)handler).getValue()).floatValue()}, 1));
                     String dragText = String.format("%.3f", Arrays.copyOf(new Object[]{((MutableFloatState)state).getFloatValue()}, 1));
                     String message = "dragCancel vm=" + vmText + " drag=" + dragText;
                     Intrinsics.checkNotNullParameter(message, "message");
                     Log.i("ImportPreview", "[Compare] " + message);
                     ((MutableState)session).setValue(false);
                     ((MutableFloatState)state1).setFloatValue(0.0F);
                     ((MutableFloatState)state).setFloatValue(CoerceUtils.coerceIn(((Number)((State)handler).getValue()).floatValue(), 0.08F, 0.92F));
                  }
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
