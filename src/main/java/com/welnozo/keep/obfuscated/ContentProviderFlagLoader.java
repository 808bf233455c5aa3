/*
 * Reads key/value string pairs from a ContentResolver query on one Uri into a HashMap, and keeps
 * per-Uri instances in a shared concurrent map. loadFlags runs the query synchronously. The
 * constructor only stores the resolver and Uri and creates a FlagChangeObserver bound to this
 * instance. The volatile cache, two lock objects and a listener list are held as instance state.
 */
package com.welnozo.keep.obfuscated;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentProviderFlagLoader {

    private static final String TAG = "ConfigurationContentLoader";

    /**
     * Order matters: loadFlags reads column 0 as the key and column 1 as the value.
     */
    public static final String[] SELECTED_COLUMNS = {"key", "value"};

    /**
     * ConcurrentHashMap is that it guarantees atomic puts/gets on its elements
     * and safe concurrent access to a ConcurrentHashMap does not require additional locking.
     */
    public static final ConcurrentHashMap<Uri, ContentProviderFlagLoader> CONTENT_CACHE =
            new ConcurrentHashMap<>();

    public final Uri contentUri;

    public final FlagChangeObserver contentObserver;

    public final Object lock = new Object();

    public final ContentResolver contentResolver;

    public final Object listenerLock = new Object();

    public final ArrayList<Object> listeners = new ArrayList<>();

    // must be volatile for visibility
    public volatile HashMap<String, String> cache;

    public ContentProviderFlagLoader(ContentResolver contentResolver, Uri contentUri) {
        this.contentResolver = contentResolver;
        this.contentUri = contentUri;
        this.contentObserver = new FlagChangeObserver(this, 0);
    }

    /** Note: Loading content will be ran on current thread */
    public final HashMap<String, String> loadFlags() {
        try {
            HashMap<String, String> flagMap = new HashMap<>();
            // A null cursor skips the loop and yields an empty map, which differs from the null
            // returned on failure.
            Cursor cursor = contentResolver.query(
                    contentUri, SELECTED_COLUMNS, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // A repeated key keeps the value from its last row.
                        flagMap.put(cursor.getString(0), cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }
            }
            return flagMap;
        } catch (SecurityException | SQLiteException e) {
            Log.e(TAG, "PhenotypeFlag unable to load ContentProvider, using default values");
            return null;
        }
    }

}
