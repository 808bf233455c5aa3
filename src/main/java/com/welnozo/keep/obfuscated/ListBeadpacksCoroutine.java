/*
 * Builds a folder-style prefix from prefix and category, pages through AssetStore listings,
 * filters the keys and sorts them. create and invoke only make fresh copies bound to a new
 * Continuation, and those copies then call invokeSuspend, which does all the work. run calls
 * invokeSuspend directly on the current instance.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Lists .beadpack object keys under the prefix and category, following every page, and returns
 * them sorted, newest first. If the store is not configured, it returns an empty list.
 */
public final class ListBeadpacksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String prefix;
    public final String category;
    public final AssetStore client;

    public ListBeadpacksCoroutine(String prefix, String category, AssetStore client, Continuation continuation) {
        super(2, continuation);
        this.prefix = prefix;
        this.category = category;
        this.client = client;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the three inputs into a new instance that is bound to the given continuation.
        return new ListBeadpacksCoroutine(this.prefix, this.category, this.client, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh copy through create and runs it at once, passing Unit as the
        // resumed result.
        return ((ListBeadpacksCoroutine)this.create(scope, ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    // The body never suspends (blocking list calls), so callers on an IO dispatcher run it directly.
    public final List<String> run() {
        return (List<String>) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result carries a failure; with Unit, which both run and invoke pass, it
        // returns normally.
        ResultKt.throwOnFailure(result);
        // This check comes before any fetchPage call, so an unconfigured store makes no request
        // and yields an empty list.
        if (!ConfigUtils.isConfigured()) {
            return CollectionsKt.emptyList();
        }
        List emptyKeys = AssetStore.EMPTY;
        String basePrefix = this.prefix;
        // A slash is added only when needed: prefix "a" gives "a/", "a/" stays as it is, and ""
        // stays empty, so category "x" yields "x/" rather than "/x/".
        String normalizedPrefix = basePrefix.length() == 0 ? "" : (StringsKt.endsWith(basePrefix, "/", false)) ? basePrefix : basePrefix + "/";
        StringBuilder prefixBuilder = new StringBuilder(normalizedPrefix);
        String category = this.category;
        String fullPrefix = prefixBuilder.append(category).append("/").toString();
        Intrinsics.checkNotNullParameter("OSS ListObjects beadpack prefix=" + fullPrefix, "message");
        Log.i("OSSPlaza", "OSS ListObjects beadpack prefix=" + fullPrefix);
        AssetStore client = this.client;
        String marker = null;
        // Throws NullPointerException here if client is null, before any page is fetched.
        client.getClass();
        ArrayList objects = new ArrayList();
        int page = 0;
        // Page through the listing until no continuation marker is returned
        do {
            // A new parameter map is built for each page, and each request asks for at most 1000
            // keys.
            LinkedHashMap params = MapsKt.linkedMapOf(new Pair("prefix", fullPrefix), new Pair("max-keys", "1000"));
            // The first page is sent without a marker; each later page carries the value that
            // nextMarker returned for the previous page.
            if (marker != null && !marker.isEmpty()) {
                params.put("marker", marker);
            }
            ListPage listPage = client.fetchPage(params);
            // The page counter only numbers the pages in the progress message text.
            ++page;
            List pageObjects = listPage.objects;
            Intrinsics.checkNotNullParameter("OSS ListObjects 对象页 " + page + " prefix=" + fullPrefix + " keys=" + pageObjects.size() + " truncated=" + listPage.truncated, "message");
            for(ListedObject listedObject : (List<ListedObject>) pageObjects) {
                // Keys ending in "/" are skipped, so directory placeholder entries never reach the
                // filter below.
                if(!StringsKt.endsWith(listedObject.key, "/", false)) {
                    objects.add(new Pair(listedObject.key, listedObject.lastModifiedMs));
                }
            }
            marker = AssetStore.nextMarker(listPage);
        }
        while(marker != null);

        final List beadpacks = new ArrayList();
        for(Object entry : objects) {
            Pair pair = (Pair)entry;
            String key = (String)pair.getFirst();
            List unusedKeys = AssetStore.EMPTY;
            String lowerKey = key.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerKey, "toLowerCase(...)");
            // The suffix test is case-insensitive, so "A.BEADPACK" passes. The excluded check uses
            // the original file name after the last slash, or the whole key if it has no slash.
            boolean included = StringsKt.endsWith(lowerKey, ".beadpack", false) ? !AssetStore.excluded.contains(StringsKt.substringAfterLast(((String)pair.getFirst()), '/', ((String)pair.getFirst()))) : false;
            if(included) {
                beadpacks.add(entry);
            }
        }

        // Whole pairs are sorted before being reduced to keys; the returned list holds keys only.
        // Newest first (a missing time counts as 0); equal times fall back to the key, descending.
        java.util.Comparator<Pair> comparator = (first, second) -> {
            // Example: the pairs (a,5), (b,5) and (c,9) come out in the order c, b, a.
            int byTime = Long.compare(second.getSecond() == null ? 0L : (Long) second.getSecond(), first.getSecond() == null ? 0L : (Long) first.getSecond());
            return byTime != 0 ? byTime : ((String) second.getFirst()).compareTo((String) first.getFirst());
        };
        Iterable sorted = (Iterable)CollectionsKt.sortedWith(((List)beadpacks), comparator);
        ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        Iterator iterator = sorted.iterator();
        while(iterator.hasNext()) {
            keys.add((String)((Pair)iterator.next()).getFirst());
        }

        // The first key is the newest listed object; only its file name after the last slash goes
        // into the summary text.
        String firstKey = (String)CollectionsKt.firstOrNull(((List)keys));
        if(firstKey != null) {
            StringBuilder logBuilder = new StringBuilder("OSS 列举 beadpack category=").append(category).append(" count=").append(keys.size()).append(" sample=");
            logBuilder.append(StringsKt.substringAfterLast(firstKey, '/', firstKey));
            String sampleMessage = logBuilder.toString();
            Intrinsics.checkNotNullParameter(sampleMessage, "message");
        }
        if(firstKey == null) {
            Intrinsics.checkNotNullParameter("OSS 列举 beadpack category=" + category + " count=0", "message");
        }

        // The returned list holds full keys, including the prefix, not bare file names.
        return keys;
    }
}
