/*
 * Holds static one-call wrappers around Android notification channel, audio focus, vibration,
 * broadcast receiver, process and media player APIs. None of them keeps state. Apart from the
 * empty doNothing, each one passes its arguments straight to the platform call, adding at most
 * fixed constant values.
 */
package com.welnozo.keep.obfuscated;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.VibrationEffect;

import com.byazt.mmi.BroadcastReceiverProxy;

import java.util.concurrent.TimeUnit;

public abstract class NotificationAudioHelpers {
    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        // The request must be the same object that was used to request focus.
        audioManager.abandonAudioFocusRequest(request);
    }

    public static AudioFocusRequest.Builder enableWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With this set, the app is told to pause when asked to duck, instead of the system
        // lowering its volume.
        return builder.setWillPauseWhenDucked(true);
    }

    public static VibrationEffect createWaveformEffect(long[] timings, int[] amplitudes) {
        // A repeat index of -1 plays the waveform once; timings and amplitudes must be the same
        // length.
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }

    public static void waitForProcess(Process process, TimeUnit timeUnit) throws InterruptedException {
        // Waits at most 3000 units of timeUnit, so TimeUnit.MILLISECONDS gives three seconds; the
        // caller is not told whether the process exited, and an interrupt propagates as
        // InterruptedException.
        process.waitFor(3000L, timeUnit);
    }

    public static void doNothing() {
    }

    public static void silenceChannel(NotificationChannel channel) {
        // A null sound with null attributes leaves the channel silent.
        channel.setSound(null, null);
    }

    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void enableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static NotificationChannel createAppDownloaderChannel() {
        // The channel takes effect only once it is passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("111111", "channel_appdownloader", 3);
    }

    public static NotificationChannel createCsjInstallChannel(String channelId) {
        return new NotificationChannel(channelId, "csj_install", 4);
    }

    public static Intent registerReceiverNotExported(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // broadcast that matches the filter, or null.
        return context.registerReceiver(null, filter, 2);
    }

    public static Intent registerProxyReceiver(Context context, BroadcastReceiverProxy receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 2);
    }

    public static Intent registerProxyReceiverWithPermission(Context context, BroadcastReceiverProxy receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        // Only broadcasters holding broadcastPermission reach the receiver, and onReceive runs on
        // the scheduler's thread; a null scheduler means the main thread.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, 2);
    }

    public static void seekToClosest(MediaPlayer mp, long timeUs) {
        mp.seekTo(timeUs, 3);
    }

    public static void seekToNextSync(MediaPlayer mp, long timeUs) {
        mp.seekTo(timeUs, 1);
    }

    public static void seekToPreviousSync(MediaPlayer mp, long timeUs) {
        // Mode 0 is SEEK_PREVIOUS_SYNC, which lands on the last sync frame at or before the position.
        mp.seekTo(timeUs, 0);
    }
}
