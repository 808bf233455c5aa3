/*
 * An immutable value that holds a required store version and optional release notes. Equality and
 * hashing cover both fields.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class AppVersionUpdatePrompt {
    public final String storeVersion;
    public final String releaseNotes;

    public AppVersionUpdatePrompt(String str, String releaseNotes) {
        // storeVersion must be non-null. releaseNotes may be null, and equals treats two null
        // notes as equal.
        Intrinsics.checkNotNullParameter(str, "storeVersion");
        this.storeVersion = str;
        this.releaseNotes = releaseNotes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersionUpdatePrompt)) {
            return false;
        }
        AppVersionUpdatePrompt appVersionUpdatePrompt = (AppVersionUpdatePrompt) obj;
        appVersionUpdatePrompt.getClass();
        return Intrinsics.areEqual(this.storeVersion, appVersionUpdatePrompt.storeVersion) && Intrinsics.areEqual(this.releaseNotes, appVersionUpdatePrompt.releaseNotes);
    }

    @Override
    public final int hashCode() {
        // The hash starts from a fixed seed times 31, adds the storeVersion hash, and multiplies
        // by 31 again. Null release notes then add 0, which keeps hashCode consistent with equals.
        int hash = (-2047653821 * 31 + this.storeVersion.hashCode()) * 31;
        String str = this.releaseNotes;
        return hash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        // The current-version text is fixed in the string and is not a field, so it plays no part
        // in equals or hashCode.
        StringBuilder sb = new StringBuilder("AppVersionUpdatePrompt(currentVersion=12.0 (12), storeVersion=");
        sb.append(this.storeVersion);
        sb.append(", releaseNotes=");
        sb.append(this.releaseNotes);
        sb.append(")");
        return sb.toString();
    }
}
