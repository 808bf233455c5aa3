package com.welnozo.keep.obfuscated;

public final class PresetState extends AspectSelection {
   public final AspectPreset preset;

   public PresetState(AspectPreset preset) {
      DF.i(preset, "preset");
      super();
      this.preset = preset;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PresetState)) {
         return false;
      } else {
         PresetState state = (PresetState)other;
         // Presets are compared by identity. hashCode follows the preset and requires it to be
         // non-null.
         return this.preset == state.preset;
      }
   }

   public int hashCode() {
      return this.preset.hashCode();
   }

   public String toString() {
      return "Preset(preset=" + this.preset + ")";
   }
}
