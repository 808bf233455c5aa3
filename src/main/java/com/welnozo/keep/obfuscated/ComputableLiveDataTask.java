/*
 * Runnable that runs one of two static ComputableLiveData helpers on the captured instance: mode 0
 * calls a, and any other mode calls b.
 */
package com.welnozo.keep.obfuscated;

import androidx.lifecycle.ComputableLiveData;

public final class ComputableLiveDataTask implements Runnable {
    public final /* synthetic */ int mode;
    public final /* synthetic */ ComputableLiveData liveData;

    public ComputableLiveDataTask(ComputableLiveData computableLiveData, int i) {
        this.mode = i;
        this.liveData = computableLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ComputableLiveData.a(this.liveData);
                break;
            // Any value other than 0 lands here, so mode acts as a two-way switch.
            default:
                ComputableLiveData.b(this.liveData);
                break;
        }
    }
}
