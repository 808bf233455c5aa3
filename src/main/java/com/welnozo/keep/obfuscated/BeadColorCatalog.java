/*
 * Loads bead colour catalogs per brand from CSV assets and caches them in static maps, so each
 * brand's file is read at most once per process. appContext must be set before the first load, or
 * loadBeads throws IllegalStateException. loadBeads fills two caches together: the list cache and
 * an id-to-BrandColor index. findBead loads lazily through that index, and getDisplayName and
 * toDisplayBeads build on the same data. Display names can be replaced by a JSON override table
 * that is read for only one brand and cached by brand code. Read or parse failures yield an empty
 * list or map, and that empty result is cached too, so it is never retried.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.sequences.Sequence;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class BeadColorCatalog {
    /**
     * loadBeads checks this before touching assets. In loadNameOverrides a null context is caught
     * like any other read failure, so a call made too early caches an empty override map.
     */
    public static Context appContext;
    /**
     * The presence of a brand's entry marks it as loaded, even when the list is empty after a
     * failed read.
     */
    public static final LinkedHashMap beadCatalogsByBrand = new LinkedHashMap<>();
    /**
     * Filled at the same time as beadCatalogsByBrand. If a CSV repeats an id, both rows stay in
     * the list, but the later row wins in this index.
     */
    public static final LinkedHashMap idIndexByBrand = new LinkedHashMap<>();
    /**
     * Keyed by the brand's string code, not by the BeadBrand value.
     */
    public static final LinkedHashMap nameOverridesByBrand = new LinkedHashMap<>();
    /**
     * Unknown keys are tolerated when decoding the override JSON.
     */
    public static final Json catalogJson = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    public static BrandColor findBead(String id, BeadBrand brand) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(brand, "brand");
        LinkedHashMap indexByBrand = idIndexByBrand;
        // The index alone decides whether to load, so a brand whose load failed still has an
        // (empty) index and is not reloaded.
        if (indexByBrand.get(brand) == null) {
            loadBeads(brand);
        }
        
        Map index = (Map) indexByBrand.get(brand);
        // An id that is missing from the brand's CSV gives null.
        return index != null ? (BrandColor) index.get(id) : null;
    }
    
    public static List<BrandColor> loadBeads(BeadBrand brand) {
        Intrinsics.checkNotNullParameter(brand, "brand");
        LinkedHashMap catalogs = beadCatalogsByBrand;
        Object beads = catalogs.get(brand);
        // A cache miss: everything down to the two puts runs once per brand.
        if (beads == null) {
            if (appContext == null) {
                throw new IllegalStateException("BeadColorCatalog.init(context) must be called first");
            }

            String assetName;
            // The brand's ordinal picks the asset name, so reordering BeadBrand constants changes
            // which CSV each brand reads. For example ordinal 2 reads the file built from the
            // third name here as BeadColors/<name>.csv.
            switch (brand.ordinal()) {
                case 0:
                    assetName = "mard";
                    break;
                case 1:
                    assetName = "mard_24";
                    break;
                case 2:
                    assetName = "mard_48";
                    break;
                case 3:
                    assetName = "mard_72";
                    break;
                case 4:
                    assetName = "mard_96";
                    break;
                case 5:
                    assetName = "mard_120";
                    break;
                case 6:
                    assetName = "mard_144";
                    break;
                case 7:
                    assetName = "mard_216";
                    break;
                case 8:
                    assetName = "mard_221";
                    break;
                case 9:
                    assetName = "coco";
                    break;
                case 10:
                    assetName = "id";
                    break;
                case 11:
                    assetName = "mixiaowo";
                    break;
                case 12:
                    assetName = "manman";
                    break;
                case 13:
                    assetName = "panpan";
                    break;
                case 14:
                    assetName = "perler";
                    break;
                case 15:
                    assetName = "hama";
                    break;
                case 16:
                    assetName = "artkal_s";
                    break;
                // A BeadBrand constant with an ordinal above 16 has no case and throws here.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            String fileName = "BeadColors/" + assetName + ".csv";
            Object csvContent;
            // Open and read errors are turned into a Result failure instead of propagating. The
            // reader is closed by the try-with-resources block.
            try {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                InputStream stream = context.getAssets().open(fileName);
                Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                Charset charset = Charsets.UTF_8;
                InputStreamReader reader = new InputStreamReader(stream, charset);
                try (BufferedReader bufferedReader = new BufferedReader(reader, 8192)) {
                    csvContent = TextStreamsKt.readText(bufferedReader);
                }
            } catch (Throwable e) {
                csvContent = ResultKt.createFailure(e);
            }

            // On failure the brand gets an empty list below, and that list is cached like a real
            // one.
            if (!(csvContent instanceof Result.Failure)) {
                String csv = (String) csvContent;
                ArrayList result = new ArrayList<>();
                Sequence lines = StringsKt.lineSequence(csv);

                // Each row: id, name, red, green, blue; blank lines and "#" comments are skipped.
                for (Iterator iterator = lines.iterator(); iterator.hasNext();) {
                    Object line = iterator.next();
                    String trimmed = StringsKt.trim((CharSequence) line).toString();
                    if (trimmed.length() == 0 || StringsKt.startsWith(trimmed, "#", false)) {
                        continue;
                    }
                    // Splits on every comma with no limit. Columns after the fifth are ignored. A
                    // name containing a comma shifts the colour fields, so the row is usually
                    // dropped when a shifted field fails to parse.
                    List parts = StringsKt.split(trimmed, new String[]{","}, false, 0);
                    if (parts.size() >= 5) {
                        String id = StringsKt.trim((CharSequence) parts.get(0)).toString();
                        String enName = StringsKt.trim((CharSequence) parts.get(1)).toString();
                        // A row with any non-integer channel is skipped silently. Values are not
                        // range-checked, so 300 or -5 pass through into RgbColor2.
                        Integer red = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) parts.get(2)).toString());
                        if (red != null) {
                            Integer green = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) parts.get(3)).toString());
                            if (green != null) {
                                Integer blue = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) parts.get(4)).toString());
                                if (blue != null) {
                                    // The override map is fetched for every row, but
                                    // loadNameOverrides caches it, so only the first row can
                                    // trigger a JSON read.
                                    String overrideName = (String) loadNameOverrides(brand).get(id);
                                    String displayName;
                                    // An empty override string counts as no override.
                                    if (overrideName != null && (overrideName.length() > 0 ? overrideName : null) != null) {
                                        displayName = overrideName;
                                    } else {
                                        // An empty CSV name, or one equal to the id, falls back to
                                        // the id. For example the row "A1,,255,0,0" gets the name
                                        // "A1".
                                        displayName = enName.length() == 0 || enName.equals(id) ? id : enName;
                                    }

                                    result.add(new BrandColor(id, displayName, new RgbColor2(red.intValue(), green.intValue(), blue.intValue()), brand));
                                }
                            }
                        }
                    }
                }

                beads = result;
            } else {
                beads = CollectionsKt.emptyList();
            }

            Map index = idIndexByBrand;
            Iterable entries = (Iterable) beads;
            // Sizes the map for the list's element count (10 when the count is unknown), with a
            // floor of 16 entries.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map byId = new LinkedHashMap<>(initialCapacity);

            for (Object element : entries) {
                byId.put(((BrandColor) element).id, element);
            }

            // The index is stored before the list. Both are written before returning, so
            // findBead's index check and the list cache agree afterwards.
            index.put(brand, byId);
            catalogs.put(brand, beads);
        }

        return (List<BrandColor>) beads;
    }

    /**
     * An override wins when it is non-empty. Otherwise the catalog name is used, which already
     * includes overrides and the id fallback. An unknown bead gives the raw id. This can trigger a
     * full catalog load for the brand.
     */
    public static String getDisplayName(String beadId, BeadBrand brand) {
        Intrinsics.checkNotNullParameter(beadId, "beadId");
        Intrinsics.checkNotNullParameter(brand, "brand");
        String overrideName = (String) loadNameOverrides(brand).get(beadId);
        if (overrideName != null && (overrideName.length() > 0 ? overrideName : null) != null) {
            return overrideName;
        } else {
            BrandColor bead = findBead(beadId, brand);
            return bead != null ? bead.name : beadId;
        }
    }

    /**
     * Builds a new list in catalog order on every call; only the underlying bead list is cached.
     */
    public static ArrayList<PaletteEntry> toDisplayBeads(BeadBrand brand) {
        Iterable beads = (Iterable) loadBeads(brand);
        ArrayList<PaletteEntry> displayBeads = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(beads, 10));

        for (BrandColor bead : (Iterable<BrandColor>) beads) {
            displayBeads.add(PaletteEntry.Companion.fromBrandColor(bead));
        }

        return displayBeads;
    }

    // Only MARD has localized names; other brands get an empty map.
    public static Map<String, String> loadNameOverrides(BeadBrand brand) {
        // A cache hit returns before any asset access, and that includes a cached empty map.
        LinkedHashMap overridesByCode = nameOverridesByBrand;
        Map cached = (Map) overridesByCode.get(brand.code);
        if (cached != null) {
            return cached;
        }
        BeadBrand mard = BeadBrand.MARD;
        Map empty = MapsKt.emptyMap();
        Object fallback = empty;
        String code = brand.code;
        // Brands other than the one compared here cache and return an empty map without reading
        // any asset.
        if (brand != mard) {
            overridesByCode.put(code, fallback);
            return empty;
        }

        Object loaded;
        try {
            Context context = appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            InputStream stream = context.getAssets().open("BeadColors/mard_zh.json");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader isr = new InputStreamReader(stream, charset);
            String json;
            try (BufferedReader bufferedReader = new BufferedReader(isr, 8192)) {
                json = TextStreamsKt.readText(bufferedReader);
            }
            Json jsonFormat = catalogJson;
            KSerializer stringSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
            // The JSON must be a flat object of string keys to string values. Any other shape
            // throws and is caught below.
            loaded = (Map) jsonFormat.decodeFromString(BuiltinSerializersKt.MapSerializer(stringSerializer, stringSerializer), json);
        } catch (Throwable e) {
            loaded = ResultKt.createFailure(e);
        }

        // A failed read or decode leaves the empty map in place. It is cached, so the file is not
        // read again.
        Map overrides = (Map) (!(loaded instanceof Result.Failure) ? loaded : fallback);
        overridesByCode.put(code, overrides);
        return overrides;
    }
}
