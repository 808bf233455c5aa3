package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Lists .beadpack object keys under the prefix and category, following every page, and returns
 * them sorted. If FeatureFlags is not configured, it returns an empty list.
 */
public final class ListBeadpacksCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final String prefix;
    public final String category;
    public final CallbackSet client;

    public ListBeadpacksCoroutine(String prefix, String category, CallbackSet client, Continuation continuation) {
        super(2, continuation);
        this.prefix = prefix;
        this.category = category;
        this.client = client;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListBeadpacksCoroutine(this.prefix, this.category, this.client, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListBeadpacksCoroutine)this.create(((CoroutineHost)scope), ((Continuation)continuation))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure.
        ResultKt.throwIfFailure(result);
        if (!FeatureFlags.isConfigured()) {
            return EmptyList.INSTANCE;
        }
        List emptyKeys = CallbackSet.EMPTY;
        String basePrefix = this.prefix;
        // Appends one slash unless the prefix is empty or already ends with one. "packs" becomes
        // "packs/", while "packs/" and "" stay as they are.
        String normalizedPrefix = basePrefix.length() == 0 ? "" : (StringsKt.endsWith(basePrefix, "/", false)) ? basePrefix : basePrefix + "/";
        StringBuilder prefixBuilder = ComposeHelpers.startBuilder(normalizedPrefix);
        String category = this.category;
        String fullPrefix = StringFormatter.finishWith(prefixBuilder, category, "/");
        Intrinsics.checkNotNullParameter("OSS ListObjects beadpack prefix=" + fullPrefix, "message");
        Log.i("OSSPlaza", "OSS ListObjects beadpack prefix=" + fullPrefix);
        CallbackSet client = this.client;
        String marker = null;
        client.getClass();
        ArrayList objects = new ArrayList();
        int page = 0;
        // Page through the listing until no continuation marker is returned
        do {
            // Asks for at most 1000 keys per request. The marker is sent only when it is
            // non-empty, so the first page starts from the beginning.
            LinkedHashMap params = ContinuationIntercepted.linkedMapOf(new ColorPair("prefix", fullPrefix), new ColorPair("max-keys", "1000"));
            if (marker != null && !marker.isEmpty()) {
                params.put("marker", marker);
            }
            ListPage listPage = client.fetchPage(params);
            ++page;
            List pageObjects = listPage.objects;
            Intrinsics.checkNotNullParameter("OSS ListObjects 对象页 " + page + " prefix=" + fullPrefix + " keys=" + pageObjects.size() + " truncated=" + listPage.truncated, "message");
            for(ListedObject listedObject : (List<ListedObject>) pageObjects) {
                // Keys ending in '/' are skipped, so folder placeholder entries never reach the
                // result.
                if(!StringsKt.endsWith(listedObject.key, "/", false)) {
                    objects.add(new ColorPair(listedObject.key, listedObject.lastModifiedMs));
                }
            }
            // A null marker ends the loop; any other value requests the next page.
            marker = CallbackSet.nextMarker(listPage);
        }
        while(marker != null);

        final List beadpacks = new ArrayList();
        for(Object entry : objects) {
            ColorPair pair = (ColorPair)entry;
            String key = (String)pair.first;
            List unusedKeys = CallbackSet.EMPTY;
            String lowerKey = key.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerKey, "toLowerCase(...)");
            // The suffix test is case-insensitive, so "A.BEADPACK" passes. The exclusion set is
            // checked against the file name after the last '/', in its original case.
            boolean included = StringsKt.endsWith(lowerKey, ".beadpack", false) ? !CallbackSet.excluded.contains(StringUtils.substringAfterLast('/', ((String)pair.first), ((String)pair.first))) : false;
            if(included) {
                beadpacks.add(entry);
            }
        }

        // Whole pairs are sorted before being reduced to keys; the returned list holds keys only.
        KeyTieBreakComparator comparator = new KeyTieBreakComparator(new SortComparator(7));
        Iterable sorted = (Iterable)ListUtils.sortedWith(((List)beadpacks), comparator);
        ArrayList keys = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(sorted, 10));
        Iterator iterator = sorted.iterator();
        while(iterator.hasNext()) {
            keys.add((String)((ColorPair)iterator.next()).first);
        }

        String firstKey = (String)ListUtils.firstOrNull(((List)keys));
        if(firstKey != null) {
            StringBuilder logBuilder = ComposeHelpers.startLog(keys.size(), "OSS 列举 beadpack category=", category, " count=", " sample=");
            logBuilder.append(StringUtils.substringAfterLast('/', firstKey, firstKey));
            String sampleMessage = logBuilder.toString();
            Intrinsics.checkNotNullParameter(sampleMessage, "message");
        }
        if(firstKey == null) {
            Intrinsics.checkNotNullParameter("OSS 列举 beadpack category=" + category + " count=0", "message");
        }

        return keys;
    }
}
