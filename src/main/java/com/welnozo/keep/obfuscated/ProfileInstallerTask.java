/*
 * Runnable that defers a diagnostics report: run passes the stored callback, code and payload to
 * one of two ProfileInstaller entry points chosen by kind.
 */
package com.welnozo.keep.obfuscated;

import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallerTask implements Runnable {
    // Selects which ProfileInstaller call run() makes.
    public final int kind;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final int code;
    public final Object payload;

    public ProfileInstallerTask(ProfileInstaller.DiagnosticsCallback diagnosticsCallback, int code, Object payload, int kind) {
        this.kind = kind;
        this.callback = diagnosticsCallback;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Kind 0 calls ProfileInstaller.a; every other value, e.g. 1 or -5, falls to the default
        // and calls ProfileInstaller.b.
        switch (this.kind) {
            case 0:
                ProfileInstaller.a(this.callback, this.code, this.payload);
                return;
            default:
                ProfileInstaller.b(this.callback, this.code, this.payload);
                return;
        }
    }
}
