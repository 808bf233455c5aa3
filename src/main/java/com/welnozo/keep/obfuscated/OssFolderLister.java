package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Lists the names of the folders directly under prefix. It follows markers across pages and drops
 * blank and ignored names.
 */
public final class OssFolderLister extends SuspendLambda implements Function2 {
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
        return ((OssFolderLister) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        // With the flag off, no request is made and the result is empty.
        if (!FeatureFlags.isEnabled()) {
            return EmptyList.INSTANCE;
        }
        List items = AssetStore.items;
        String str = this.prefix;
        // Makes the prefix end in a slash so it lines up with the returned common prefixes; "art"
        // becomes "art/". An empty prefix stays empty and lists from the root.
        String strN = str.length() == 0 ? "" : !StringsKt.endsWith(str, "/", false) ? str.concat("/") : str;
        Intrinsics.checkNotNullParameter("OSS ListObjects 分类 delimiter=/ prefix=" + strN, "message");
        Log.i("OSSPlaza", "OSS ListObjects 分类 delimiter=/ prefix=" + strN);
        ArrayList arrayList = new ArrayList();
        String str2 = null;
        int i = 0;
        do {
            // The map is rebuilt for each page, so marker is present only after the first page.
            LinkedHashMap mapMutableMapOf2 = ContinuationIntercepted.mapOf(new GradientPair("delimiter", "/"), new GradientPair("prefix", strN), new GradientPair("max-keys", "1000"));
            // A null or empty marker is treated as the first request.
            if (str2 != null && str2.length() != 0) {
                mapMutableMapOf2.put("marker", str2);
            }
            ListPage listPageA = this.store.listObjects(mapMutableMapOf2);
            i++;
            Intrinsics.checkNotNullParameter("OSS ListObjects 分类页 " + i + " commonPrefixes=" + listPageA.commonPrefixes.size() + " keys=" + listPageA.keys.size() + " truncated=" + listPageA.truncated, "message");
            Iterator it = listPageA.commonPrefixes.iterator();
            while (it.hasNext()) {
                String str3 = (String) it.next();
                // Skips entries outside the prefix and the prefix itself, which would give an
                // empty name.
                if (StringsKt.startsWith(str3, strN, false) && str3.length() > strN.length()) {
                    String strRemovePrefix = StringUtils.removePrefix(str3, strN);
                    // Strip leading and trailing '/' from the folder name.
                    char[] cArr = {'/'};
                    int length = 0;
                    int length2 = strRemovePrefix.length() - 1;
                    boolean z = false;
                    while (length <= length2) {
                        boolean zF = ArrayUtils.contains(cArr, strRemovePrefix.charAt(!z ? length : length2));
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
                    // For example, "art/flowers/" under the prefix "art/" becomes "flowers".
                    String string = strRemovePrefix.subSequence(length, length2 + 1).toString();
                    // A name made only of slashes ends up empty and is dropped.
                    if (string.length() <= 0) {
                        string = null;
                    }
                    if (string != null) {
                        arrayList.add(string);
                    }
                }
            }
            // Paging stops only when nextMarker returns null.
            str2 = AssetStore.nextMarker(listPageA);
        } while (str2 != null);
        ArrayList arrayList2 = new ArrayList();
        for (Object element : arrayList) {
            String name = (String) element;
            Set ignored = FeatureFlags.ignoredNames;
            Intrinsics.checkNotNullParameter(name, "name");
            // Matching against ignoredNames uses the trimmed name, but the untrimmed name is the
            // one kept.
            String trimmed = StringUtils.trim(name).toString();
            if (trimmed.length() > 0 && !FeatureFlags.ignoredNames.contains(trimmed)) {
                arrayList2.add(element);
            }
        }
        List listP = CollectionUtils.toList(arrayList2);
        Intrinsics.checkNotNullParameter("OSS 列举分类 root=" + strN + " count=" + listP.size(), "message");
        // Names keep page order, and a name repeated across pages is kept each time.
        return listP;
    }
}
