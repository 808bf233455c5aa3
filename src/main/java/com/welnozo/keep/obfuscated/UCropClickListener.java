/*
 * Handles clicks for a UCropFragment, with the action fixed at construction choosing the response.
 * Action 0 applies the clicked tile's aspect ratio and makes it the only selected tile. Action 1
 * passes the negated current angle to the crop view's g. Action 2 passes 90. Any other action
 * gives the view id to the fragment's d when the view is not already selected. Actions 0 to 2 then
 * refit the image to the crop bounds.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class UCropClickListener implements View.OnClickListener {
   public final int action;
   public final UCropFragment fragment;

   public UCropClickListener(UCropFragment fragment, int value) {
      this.action = value;
      this.fragment = fragment;
   }

   public final void onClick(View v) {
      UCropFragment fragment = this.fragment;
      switch (this.action) {
         case 0:
            // The clicked group's first child must be an AspectRatioTextView. Its b receives the
            // view's current selected state, and the result becomes the target ratio.
            fragment.h.setTargetAspectRatio(((AspectRatioTextView)((ViewGroup)v).getChildAt(0)).b(v.isSelected()));
            fragment.h.setImageToWrapCropBounds(true);
            // Selection changes only when the clicked tile was not already selected. Each tile in
            // fragment.p is then selected exactly when it is the clicked view.
            if (!v.isSelected()) {
               Iterator cropMode = fragment.p.iterator();
               while(cropMode.hasNext()) {
                  View child = (ViewGroup)cropMode.next();
                  child.setSelected(child == v);
               }
            }
            break;
         case 1: {
            GestureCropImageView cropView = fragment.h;
            cropView.g(-cropView.getCurrentAngle());
            fragment.h.setImageToWrapCropBounds(true);
            break;
         }
         case 2:
            fragment.h.g(90);
            fragment.h.setImageToWrapCropBounds(true);
            break;
         default: {
            if (!v.isSelected()) {
               int id = v.getId();
               int current = UCropFragment.w;
               fragment.d(id);
            }
         }
      }

   }
}
