/*
 * Click listener whose kind selects the work; first and second carry the objects that work needs.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public final class ClickListenerWrapper implements View.OnClickListener {
   public final int kind;
   public final Object first;
   public final Object second;

   public ClickListenerWrapper(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 treats first as a BaseBannerAdapter and second as a BaseViewHolder. Any other kind
      // passes first as a Snackbar, second as a click listener, and the clicked view to
      // Snackbar.a.
      switch (this.kind) {
         case 0:
            ((BaseBannerAdapter)this.first).getClass();
            ((BaseViewHolder)this.second).getAdapterPosition();
            break;
         default:
            Snackbar.a((Snackbar)this.first, (View.OnClickListener)this.second, view);
      }
   }

}
