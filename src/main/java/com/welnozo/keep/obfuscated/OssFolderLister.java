/*
 * Lists the folder names directly under a prefix in an object store, paging AssetStore.listObjects
 * with delimiter "/" and following AssetStore.nextMarker until it returns null. Each common prefix
 * returned is stripped of the requested prefix and of surrounding slashes, and the collected names
 * are then filtered against blanks and FeatureFlags.ignoredNames. The class is a Kotlin suspend
 * lambda whose body makes blocking calls and never suspends, so run() can call it directly. When
 * ConfigUtils.isConfigured is false it returns an empty list and makes no request.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OssFolderLister extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Empty means the store root; otherwise a trailing "/" is added before use.
     */
    public final String prefix;
    public final AssetStore store;

    public OssFolderLister(Continuation continuation, AssetStore assetStore, String str) {
        super(2, continuation);
        this.prefix = str;
        this.store = assetStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OssFolderLister(continuation, this.store, this.prefix);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation works on a fresh copy made by create, so no state carries over between
        // calls.
        return ((OssFolderLister) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // The body never suspends (blocking list calls), so callers on an IO dispatcher run it directly.
    public final List<String> run() {
        return (List<String>) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result.
        ResultKt.throwOnFailure(obj);
        // With the store not configured, no request is made and the result is empty.
        if (!ConfigUtils.isConfigured()) {
            return CollectionsKt.emptyList();
        }
        List items = AssetStore.items;
        String str = this.prefix;
        // Example: "" stays "", "cats" becomes "cats/", and "cats/" is kept as is.
        String strN = str.length() == 0 ? "" : !StringsKt.endsWith(str, "/", false) ? str.concat("/") : str;
        Intrinsics.checkNotNullParameter("OSS ListObjects 分类 delimiter=/ prefix=" + strN, "message");
        Log.i("OSSPlaza", "OSS ListObjects 分类 delimiter=/ prefix=" + strN);
        ArrayList arrayList = new ArrayList();
        String str2 = null;
        int i = 0;
        do {
            // A new parameter map per page asks for at most 1000 entries grouped by "/".
            LinkedHashMap mapMutableMapOf2 = MapsKt.linkedMapOf(new Pair("delimiter", "/"), new Pair("prefix", strN), new Pair("max-keys", "1000"));
            // The first request has no marker; later ones carry the non-empty marker from the
            // previous page.
            if (str2 != null && str2.length() != 0) {
                mapMutableMapOf2.put("marker", str2);
            }
            ListPage listPageA = this.store.listObjects(mapMutableMapOf2);
            i++;
            Intrinsics.checkNotNullParameter("OSS ListObjects 分类页 " + i + " commonPrefixes=" + listPageA.commonPrefixes.size() + " keys=" + listPageA.keys.size() + " truncated=" + listPageA.truncated, "message");
            Iterator it = listPageA.commonPrefixes.iterator();
            while (it.hasNext()) {
                String str3 = (String) it.next();
                // Skips entries outside the prefix and the prefix itself, which would leave
                // nothing after removal.
                if (StringsKt.startsWith(str3, strN, false) && str3.length() > strN.length()) {
                    String strRemovePrefix = StringsKt.removePrefix(str3, (CharSequence) strN);
                    // Strip leading and trailing '/' from the folder name.
                    char[] cArr = {'/'};
                    int length = 0;
                    int length2 = strRemovePrefix.length() - 1;
                    boolean z = false;
                    while (length <= length2) {
                        boolean zF = ArraysKt.contains(cArr, strRemovePrefix.charAt(!z ? length : length2));
                        if (!z) {
                            if (!zF) {
                                z = true;
                            } else {
                                length++;
                            }
                        } else if (!zF) {
                            break;
                        } else {
                            length2--;
                        }
                    }
                    String string = strRemovePrefix.subSequence(length, length2 + 1).toString();
                    // Example: with prefix "cats/", "cats/black/" yields "black", while a
                    // remainder of only slashes becomes empty and is dropped here.
                    if (string.length() <= 0) {
                        string = null;
                    }
                    if (string != null) {
                        arrayList.add(string);
                    }
                }
            }
            str2 = AssetStore.nextMarker(listPageA);
        } while (str2 != null);
        ArrayList arrayList2 = new ArrayList();
        // Whitespace is trimmed only for this test; the kept name is the untrimmed one, and
        // repeats across pages are not merged.
        for (Object element : arrayList) {
            String name = (String) element;
            Intrinsics.checkNotNullParameter(name, "name");
            String trimmed = StringsKt.trim((CharSequence) name).toString();
            if (trimmed.length() > 0 && !FeatureFlags.ignoredNames.contains(trimmed)) {
                arrayList2.add(element);
            }
        }
        List listP = CollectionsKt.toList(arrayList2);
        Intrinsics.checkNotNullParameter("OSS 列举分类 root=" + strN + " count=" + listP.size(), "message");
        return listP;
    }
}
