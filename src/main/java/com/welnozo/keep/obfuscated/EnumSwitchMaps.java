/*
 * Builds switch lookup tables for ScreenMode and SourceType, each sized to its enum's value count.
 * Each table maps an enum position to the case number a switch uses; in the published ScreenMode
 * table, position 1 maps to 1 and position 2 maps to 2.
 */
package com.welnozo.keep.obfuscated;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$verygood$keep$obfuscated$ScreenMode;

    static {
        int[] screenModeMap = new int[ScreenMode.values().length];
        // Each write sits in its own try, so a NoSuchFieldError leaves only that slot at 0 instead
        // of failing class initialization.
        try {
            screenModeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ScreenMode browse = ScreenMode.BROWSE;
            screenModeMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$verygood$keep$obfuscated$ScreenMode = screenModeMap;
        int[] sourceTypeMap = new int[SourceType.values().length];
        try {
            sourceTypeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SourceType source = SourceType.SOURCE;
            sourceTypeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
