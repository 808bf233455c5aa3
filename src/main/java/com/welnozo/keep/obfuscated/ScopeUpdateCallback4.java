/*
 * Calls UiTitleBarCompose.UiTitleBarScaffold again each time invoke runs. It passes the title bar
 * state, modifier, enabled flag, content and overlay captured at construction, along with the
 * Composer given as the first argument.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class ScopeUpdateCallback4 extends yI implements py {
   public final ArtworkTopBarState state;
   public final Modifier modifier;
   public final boolean enabled;
   public final py content;
   public final ComposableLambda overlay;
   public final int changedFlags;
   public final int defaults;

   public ScopeUpdateCallback4(ArtworkTopBarState state, Modifier modifier, boolean enabled, py content, ComposableLambda overlay, int changedFlags, int defaults) {
      super(2);
      this.state = state;
      this.modifier = modifier;
      this.enabled = enabled;
      this.content = content;
      this.overlay = overlay;
      this.changedFlags = changedFlags;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Number) changed).intValue();
      // The stored change flags get their lowest bit set and go through updateChangedFlags, while
      // the defaults mask is passed as stored. Content and overlay are forwarded as the same
      // objects.
      UiTitleBarCompose.UiTitleBarScaffold(this.state, this.modifier, this.enabled, this.content, this.overlay, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
      return W50.a;
   }
}
