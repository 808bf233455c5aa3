/*
 * Reads a typed configuration flag from up to three sources in order. It first tries a
 * ContentProvider loader for the flag's URI, which is skipped when the permission is held and a
 * debug-bypass lookup returns true. Next it tries a settings lookup under the shared key, but only
 * when the permission is held. Last, it falls back to the default value. The static context must
 * be set before any read, the permission answer is cached in a static field, and subclasses supply
 * convertValue to parse the raw strings.
 */
package com.welnozo.keep.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PhenotypeFlag {
    /**
     * Application context shared by all flags. getFlagValue throws until it is set, and the
     * permission check answers false while it is null.
     */
    public static Context context;
    /**
     * Result of the permission check: null until a check runs with a context, then kept for later
     * calls.
     */
    public static volatile Boolean gservicesPermitted;
    public static final Object LOCK = new Object();
    public volatile SharedPreferences sharedPreferences;
    /**
     * Loader for this flag's provider URI, resolved on the first read and reused afterwards.
     */
    public volatile ContentProviderFlagLoader cachedSnapshot = null;
    public final ComponentFactory source;
    public final String sharedKey;
    public final String fullName;
    public final Object defaultValue;

    /**
     * Requires a provider URI in factory.source. Both keys prefix flagName: holder gives sharedKey
     * and extra gives fullName. For example, prefix "p:" and name "x" give "p:x", an empty name
     * gives a copy of the prefix, and a null prefix becomes the text null.
     */
    public PhenotypeFlag(ComponentFactory factory, String flagName, Object objectValue) {
        if ((Uri) factory.source == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.source = factory;
        String holder = String.valueOf((String) factory.holder);
        this.sharedKey = flagName.length() != 0 ? holder.concat(flagName) : new String(holder);
        String extra = String.valueOf((String) factory.extra);
        this.fullName = flagName.length() != 0 ? extra.concat(flagName) : new String(extra);
        this.defaultValue = objectValue;
    }

    // Retries with the app's own identity when the calling identity is not permitted.
    public static Object callWithCallingIdentity(ValueSupplier supplier) {
        // After a SecurityException, the supplier is retried once under the app's own identity.
        // The identity is restored in finally even if the retry throws, and a failure in the retry
        // propagates.
        Object result;
        try {
            result = supplier.get();
        } catch (SecurityException e) {
            long identity = Binder.clearCallingIdentity();
            try {
                result = supplier.get();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
        return result;
    }

    public static boolean hasGservicesPermission() {
        if (PhenotypeFlag.gservicesPermitted == null) {
            Context appContext = PhenotypeFlag.context;
            // Without a context the answer is false but is not cached, so a call made after the
            // context is set checks again.
            if (appContext == null) {
                return false;
            }

            // PermissionChecker reports a grant as 0 (PERMISSION_GRANTED).
            PhenotypeFlag.gservicesPermitted = PermissionChecker.checkCallingOrSelfPermission(appContext,
                    "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0;
        }

        return PhenotypeFlag.gservicesPermitted;
    }

    public final Object getFlagValue() {
        if (PhenotypeFlag.context == null) {
            throw new IllegalStateException("Must call PhenotypeFlag.init() first");
        }
        Object value;
        if (!hasGservicesPermission() || !((Boolean) PhenotypeFlag.callWithCallingIdentity(new TypedWrapper("gms:phenotype:phenotype_flag:debug_bypass_phenotype", 2))).booleanValue()) {
            if ((Uri) this.source.source != null) {
                // Loaders are shared per URI through ContentProviderFlagLoader.CACHE, so flags
                // with the same URI read from one loader.
                if (this.cachedSnapshot == null) {
                    ContentResolver resolver = PhenotypeFlag.context.getContentResolver();
                    Uri uri = (Uri) this.source.source;
                    ConcurrentHashMap cache = ContentProviderFlagLoader.CACHE;
                    ContentProviderFlagLoader loader = (ContentProviderFlagLoader) cache.get(uri);
                    if (loader == null) {
                        loader = new ContentProviderFlagLoader(resolver, uri);
                        // If two threads race, putIfAbsent keeps the first loader. Only the thread
                        // whose loader was inserted registers its content observer; the other
                        // thread adopts the existing loader.
                        ContentProviderFlagLoader existing = (ContentProviderFlagLoader) cache.putIfAbsent(uri, loader);
                        if (existing == null) {
                            FlagObserver observer = loader.observer;
                            loader.resolver.registerContentObserver(loader.uri, false, observer);
                        } else {
                            loader = existing;
                        }
                    }
                    this.cachedSnapshot = loader;
                }
                ContentProviderFlagLoader snapshot = this.cachedSnapshot;
                // A null raw value means the provider has nothing for this flag, and the lookup
                // falls through.
                String raw = (String) PhenotypeFlag.callWithCallingIdentity(new ClientKey(2, this, snapshot));
                if (raw != null) {
                    value = convertValue(raw);
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
        } else {
            StringBuilder message = new StringBuilder(String.valueOf(this.fullName).length() + 44);
            message.append("Bypass reading Phenotype values for flag: ");
            message.append(this.fullName);
            Log.w("PhenotypeFlag", message.toString());
            value = null;
        }
        // A non-null provider value takes priority over both the settings lookup and the default.
        if (value != null) {
            return value;
        }

        String key = this.sharedKey;
        Object gservicesValue;
        // Repeats the identity-retry pattern of callWithCallingIdentity inline, and reuses key to
        // hold the looked-up string.
        if (hasGservicesPermission()) {
            try {
                key = SettingsLookup.query(PhenotypeFlag.context.getContentResolver(), key);
            } catch (SecurityException e) {
                long identity = Binder.clearCallingIdentity();
                try {
                    key = SettingsLookup.query(PhenotypeFlag.context.getContentResolver(), key);
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }
            }
            if (key != null) {
                gservicesValue = convertValue(key);
            } else {
                gservicesValue = null;
            }
        } else {
            gservicesValue = null;
        }
        if (gservicesValue != null) {
            return gservicesValue;
        }
        // Reached when neither source yields a non-null converted value, including when
        // convertValue returns null.
        return this.defaultValue;
    }

    /**
     * Subclasses turn a raw string into the flag's type. Returning null makes getFlagValue move on
     * to the next source.
     */
    public abstract Object convertValue(String value);
}
