/*
 * Fills ordinal-to-case tables for three enums, TaskStatus, TaskFlag and ItemKind, when the class
 * loads. Each table is sized from values().length. Each entry is written in its own try block, so
 * a NoSuchFieldError on one entry leaves that slot at 0 and the later entries are still filled.
 * Only the TaskFlag table is assigned to switchMap.
 */
package com.welnozo.keep.obfuscated;

/**
 * Ordinal-to-case tables for switches over several enums; entries that no longer exist are skipped.
 */
public abstract class SwitchMaps {
    /**
     * Indexed by TaskFlag ordinal: ordinal 1 gives case 1, ordinal 2 gives case 2, and any other
     * ordinal gives 0, which matches no case.
     */
    public static final int[] switchMap;

    static {
        // TaskStatus must have at least seven constants, since index 6 is the highest one written.
        int[] statusMap = new int[TaskStatus.values().length];
        try {
            statusMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading TaskStatus.Idle inside the try means that if this constant is missing at
            // link time, the NoSuchFieldError skips only this entry.
            TaskStatus idle = TaskStatus.Idle;
            statusMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TaskStatus idle = TaskStatus.Idle;
            statusMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TaskStatus idle = TaskStatus.Idle;
            statusMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TaskStatus idle = TaskStatus.Idle;
            statusMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        int[] flagMap = new int[TaskFlag.values().length];
        try {
            flagMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TaskFlag none = TaskFlag.None;
            flagMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        // switchMap is assigned here, after both TaskFlag entries have been attempted.
        switchMap = flagMap;
        // ItemKind must have at least seventeen constants, because the highest index written is
        // 16.
        int[] kindMap = new int[ItemKind.values().length];
        try {
            kindMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            // Case numbers go in the order the entries are written, not by ordinal: ordinal 14
            // gets case 5 and ordinal 13 gets case 6.
            kindMap[14] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[13] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[12] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[11] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[5] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[6] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[4] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[10] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[9] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKindCompanion companion = ItemKind.Companion;
            kindMap[16] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
