/*
 * Holds a parent, a Track array, a hasParams switch and flags. build wraps the current values in a
 * new instance.
 */
package com.welnozo.keep.obfuscated;

public final class ExecuteParams {
   public Object parent;
   public int flags;
   public boolean hasParams;
   public Track[] params;

   public ExecuteParams(ExecuteParams parent, Track[] params, boolean hasParams, int flags) {
      this.parent = parent;
      this.params = params;
      // hasParams is forced to false whenever params is null. createDefault bypasses this
      // constructor, so its hasParams is true while params is still null.
      this.hasParams = params != null && hasParams;
      this.flags = flags;
   }

   public static ExecuteParams createDefault() {
      ExecuteParams defaults = new ExecuteParams();
      defaults.hasParams = true;
      defaults.flags = 0;
      return defaults;
   }

   public ExecuteParams build() {
      // build requires a non-null parent, which is checked after the cast to ExecutionTarget. The
      // new instance's parent is this object, not the stored parent.
      DimensionUtils.checkState("execute parameter required", (ExecutionTarget)this.parent != null);
      return new ExecuteParams(this, this.params, this.hasParams, this.flags);
   }

   public ExecuteParams() {
   }
}
