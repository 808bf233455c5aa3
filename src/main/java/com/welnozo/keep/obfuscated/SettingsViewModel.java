/*
 * Holds a shared KEY and a mutable isEncodeDefaultsEnabled flag, which starts false.
 */
package com.welnozo.keep.obfuscated;

public final class SettingsViewModel extends ViewModelBase {
    public static final SettingsViewModelKey KEY = new SettingsViewModelKey();
    public boolean isEncodeDefaultsEnabled;

    public SettingsViewModel(Context2.Key key) {
        super(key);
    }
}
