/*
 * Plays a short placement sound for a bead cell, using static state shared by every caller.
 * playBeadSound calls loadSounds first. loadSounds builds a ToneGenerator and a SoundPool only on
 * its first call, and loads whichever of the raw resources bead_place_1 to bead_place_6 exist,
 * plus bead_erase. If any placement sound loaded, one is picked from a rotating index and the cell
 * coordinates. Otherwise a tone plays, or the view's click effect if there is no tone generator.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public abstract class BeadSoundPlayer {

    public static SoundPool soundPool;
    public static int eraseSoundId;
    /**
     * Rotating offset that moves on by one for each pooled play and wraps at the number of loaded
     * sounds.
     */
    public static int nextSoundIndex;
    public static ToneGenerator toneGenerator;
    public static boolean initialized;

    /**
     * Holds the SoundPool ids of the placement sounds in load order. It is empty when none of the
     * six resources exist.
     */
    public static final ArrayList soundIds = new ArrayList();

    public static void playBeadSound(View view, int column, int row) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        loadSounds(context);
        if (!soundIds.isEmpty()) {
            SoundPool pool = soundPool;
            if (pool == null) {
                return;
            }
            // Example with six sounds, nextSoundIndex 0, column 9 and row 2: 9 & 7 is 1, so the
            // index is (0 + 1 + 2) % 6 = 3. The masks keep both offsets between 0 and 7.
            int index = (nextSoundIndex + (column & 7) + (row & 7)) % soundIds.size();
            nextSoundIndex = (nextSoundIndex + 1) % soundIds.size();
            // For column 1 and row 1, (3 + 5) % 10 = 8, so the volume is 8 * 0.1 / 9 + 0.9, about
            // 0.989. Non-negative cells stay between 0.9 and 1.0.
            float volume = ((column * 3 + row * 5) % 10) * 0.1F / 9F + 0.9F;
            // The offset runs from -2 to 2, so the playback rate stays between 0.988 and 1.012.
            float rate = 1.0F + (((column + row) % 5) - 2) * 0.12F * 0.05F;
            pool.play(((Number) soundIds.get(index)).intValue(), volume, volume, 1, 0, rate);
            return;
        }

        ToneGenerator toneGen = toneGenerator;

        if (toneGen != null) {
            // The tone lasts 22 to 33 ms, varying with the cell.
            toneGen.startTone(25, (column + row) % 12 + 22);
        } else {
            view.playSoundEffect(0);
        }
    }

    public static void loadSounds(Context context) {
        int id;
        if (initialized) {
            return;
        }
        // The flag is set before anything is built, so if a later step throws, loading is not
        // tried again.
        initialized = true;

        Context appCtx = context.getApplicationContext();

        try {
            // The ToneGenerator constructor can throw when audio is unavailable. The null left
            // here sends playBeadSound to the view's sound effect.
            toneGenerator = new ToneGenerator(3, 70);
        } catch (RuntimeException ex) {
            toneGenerator = null;
        }

        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        soundPool = new SoundPool.Builder()
                .setMaxStreams(8)
                .setAudioAttributes(attrs)
                .build();

        for (int i = 1; i < 7; i++) {
            // getIdentifier returns 0 for a missing resource, so absent files are skipped.
            id = appCtx.getResources().getIdentifier("bead_place_" + i, "raw", appCtx.getPackageName());
            if (id != 0 && soundPool != null) {
                soundIds.add(soundPool.load(appCtx, id, 1));
            }
        }

        id = appCtx.getResources().getIdentifier("bead_erase", "raw", appCtx.getPackageName());
        if (id != 0) {
            eraseSoundId = soundPool != null ? soundPool.load(appCtx, id, 1) : 0;
        }
    }
}
