/*
 * A StateListDrawable around one drawable, tinted with a fixed color while the selected state is
 * present and untinted otherwise. The same drawable is registered for the selected state and for
 * the catch-all empty state set, so only the color filter differs between states.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class SelectableTintDrawable extends StateListDrawable {
   /**
    * Color applied with SRC_ATOP while selected.
    */
   public final int tintColor;

   public SelectableTintDrawable(Drawable drawable, int tintColor) {
      this.tintColor = tintColor;
      // 16842913 is android.R.attr.state_selected
      this.addState(new int[]{16842913}, drawable);
      // The empty state set matches any state, so it must be added after the selected entry to let
      // that entry win.
      this.addState(new int[0], drawable);
   }

   @Override
   public final boolean isStateful() {
      // Always stateful, so the view system passes state changes to onStateChange.
      return true;
   }

   @Override
   public final boolean onStateChange(int[] states) {
      int count = states.length;
      boolean selected = false;

      boolean nextSelected;
      // Scans the whole state array, and one selected entry anywhere sets the flag; e.g. states
      // {A, selected} give true, {A} gives false.
      for(int index = 0; index < count; selected = nextSelected) {
         int state = states[index];
         nextSelected = selected;
         if (state == 16842913) {
            nextSelected = true;
         }

         ++index;
      }

      if (selected) {
         this.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP);
      } else {
         this.clearColorFilter();
      }

      // The superclass then picks the matching state entry and reports whether the drawable
      // changed.
      return super.onStateChange(states);
   }
}
