/*
 * Zero-argument click action with two modes, chosen by which constructor is used. The first
 * constructor sets branch 0, and invoke launches a SendFeedbackCoroutine in the captured scope.
 * The second sets branch 1, and invoke shows a full-screen gate through AdDisplayGate and then
 * runs a CollaborationLaunchAction. The Object-typed fields are shared by both modes and hold
 * different types in each, so invoke casts them back according to branch.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

public final class SheetActionLambda extends ComposeLambda implements ComposeNodeFactory {

   public final CoroutineHost scope;
   public final Object host;
   public final Object dismissState;
   public final Object actionState;
   public final Object activity;
   public final MutableState visibleState;
   public final MutableState sheetState;
   public final Object confirmState;
   public final Object titleState;
   public final Context context;
   // 0 launches the coroutine, anything else shows the full-screen gate first.
   public final int branch;


   /**
    * In this mode the activity field holds the text string, host and confirmState hold
    * ComposeNodeFactory callbacks, and dismissState holds a SheetState.
    */
   public SheetActionLambda(CoroutineHost scope, MutableState visibleState, Context context, String text, String title, MutableState sheetState, ComposeNodeFactory host, ComposeNodeFactory confirm, SheetState dismissSheet, Callback2 action) {
      super(0);
      this.branch = 0;
      this.scope = scope;
      this.visibleState = visibleState;
      this.context = context;
      this.activity = text;
      this.titleState = title;
      this.sheetState = sheetState;
      this.host = host;
      this.confirmState = confirm;
      this.dismissState = dismissSheet;
      this.actionState = action;
   }

   /**
    * In this mode host holds the Artwork, and titleState, confirmState, dismissState and
    * actionState hold MutableState values.
    */
   public SheetActionLambda(FragmentActivity activity, MutableState visibleState, CoroutineHost scope, MutableState sheetState, MutableState titleState, Context context, Artwork artwork, MutableState confirmState, MutableState dismissState, MutableState actionState) {
      super(0);
      this.branch = 1;
      this.activity = activity;
      this.visibleState = visibleState;
      this.scope = scope;
      this.sheetState = sheetState;
      this.titleState = titleState;
      this.context = context;
      this.host = artwork;
      this.confirmState = confirmState;
      this.dismissState = dismissState;
      this.actionState = actionState;
   }

   @Override
   public Object invoke() {
      // The casts in each case match only the field types set by the constructor that chose that
      // branch. A field holding the other mode's type would throw ClassCastException.
      switch (this.branch) {
         case 0:
            Callback2 action = (Callback2)this.actionState;
            MutableState visible = this.visibleState;
            Context feedbackContext = this.context;
            String text = (String)this.activity;
            String title = (String)this.titleState;
            MutableState sheet = this.sheetState;
            ComposeNodeFactory onHost = (ComposeNodeFactory)this.host;
            ComposeNodeFactory onConfirm = (ComposeNodeFactory)this.confirmState;
            SheetState dismissSheet = (SheetState)this.dismissState;
            // The coroutine receives all captured values at construction, so the action itself
            // keeps no state after launching.
            SendFeedbackCoroutine feedback = new SendFeedbackCoroutine(visible, feedbackContext, text, title, sheet, onHost, onConfirm, dismissSheet, action, null);
            BuildersKt.launch(this.scope, null, 0, feedback, 3);
            return UnitValue.INSTANCE;
         default:
            MutableState visibleForGate = this.visibleState;
            // visibleState is wrapped once and passed to the gate as its first callback,
            // separately from the launch action built below.
            StateAction onGateDone = new StateAction(visibleForGate, 23);
            Artwork artwork = (Artwork)this.host;
            MutableState dismissValue = (MutableState)this.dismissState;
            MutableState actionValue = (MutableState)this.actionState;
            CoroutineHost launchScope = this.scope;
            MutableState sheetValue = this.sheetState;
            MutableState titleValue = (MutableState)this.titleState;
            Context launchContext = this.context;
            MutableState confirmValue = (MutableState)this.confirmState;
            CollaborationLaunchAction launchAction = new CollaborationLaunchAction(launchScope, sheetValue, titleValue, launchContext, artwork, confirmValue, dismissValue, actionValue, 0);
            // The activity is cast to FragmentActivity here, which holds only when the second
            // constructor was used.
            AdDisplayGate.showFullScreenThen((FragmentActivity)this.activity, onGateDone, launchAction);
            return UnitValue.INSTANCE;
      }
   }
}
