/*
 * Static helpers for an Android app: seeding LitePal tables from CSV assets, sizing a layout,
 * character and text checks, a private-IPv4 test, building a bead-pattern import preview, lenient
 * string formatting, and thin wrappers over Kotlin, kotlinx, Coil and Play services internals. For
 * CSV seeding, listCsvAssets finds CSV names under the db asset folder and loadLitePalModelClasses
 * finds LitePal model classes. importCsvIntoTable loads one asset into one model class, calling
 * setFieldFromText for each matched cell. The class holds no mutable state, only constant fields,
 * so the methods can be called in any order.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.litepal.crud.LitePalSupport;
import org.litepal.parser.LitePalParser;
import org.xmlpull.v1.XmlPullParserException;

import coil.size.Scale;
import coil.size.Size;
import coil.util.DrawableUtils;
import com.google.android.gms.common.Feature;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SlidingWindowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.internal.ConcurrentLinkedListKt;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.internal.PolymorphicKt;

public abstract class AppUtils {

    /**
     * Marks a segment chain as closed. findOrCreateSegment hands back the library's own CLOSED
     * symbol, which prints the same, instead of a segment.
     */
    public static final Symbol closedSentinel = new Symbol("CLOSED");

    /**
     * Play services Feature descriptors pair a feature name with a version number; these constants
     * cover the Nearby Connections API and its optional calls.
     */
    public static final Feature nearbyConnectionsFeature = new Feature("nearby_connections", 3L);

    public static final Feature nearbyConnectionsV2Feature = new Feature("nearby_connections_v2", 2L);

    public static final Feature nearbyConnectionsV3Feature = new Feature("nearby_connections_v3", 1L);

    public static final Feature getLocalEndpointIdFeature = new Feature("nearby_connections_get_local_endpoint_id", 1L);

    public static final Feature registerDeviceProviderFeature = new Feature("nearby_connections_register_device_provider", 2L);

    public static final Feature updateAdvertisingOptionsFeature = new Feature("nearby_connections_update_advertising_options", 1L);

    public static final Feature updateConnectionOptionsFeature = new Feature("nearby_connections_update_connection_options", 1L);

    public static final Feature updateDiscoveryOptionsFeature = new Feature("nearby_connections_update_discovery_options", 1L);

    public static final Feature nearbyConnectionsSettingFeature = new Feature("nearby_connections_setting", 1L);

    public static final Feature setDownloadsDirectoryFeature = new Feature("nearby_connections_set_downloads_directory", 1L);

    public static void checkRadix(int radix) {
        // Radix must fall within 2..36; the library check names the value and the range.
        CharsKt.checkRadix(radix);
    }

    /**
     * Both size and step must be positive, as for windowed and chunked; otherwise the library
     * throws IllegalArgumentException.
     */
    public static final void checkSizeAndStep(int size, int step) {
        SlidingWindowKt.checkWindowSizeStep(size, step);
    }

    public static final String getDiscriminatorName(Json jsonSerializer, SerialDescriptor serialDescriptor) {
        // The descriptor's own class discriminator annotation wins; without one, the configured
        // default name is used.
        return PolymorphicKt.classDiscriminator(serialDescriptor, jsonSerializer);
    }

    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config, Size size, Scale cachePolicy, boolean allowInexactSize) {
        // The drawable's own bitmap is returned when its config matches and no scaling is needed;
        // otherwise it is drawn into a new bitmap of the scaled size (512 for drawables without
        // an intrinsic size).
        return DrawableUtils.INSTANCE.convertToBitmap(drawable, config, size, cachePolicy, allowInexactSize);
    }

    public static final Object decodeWithDeserializer(JsonDecoder deserializationContext, DeserializationStrategy deserializer) {
        // Polymorphic values are read through the class discriminator of the JSON object.
        return PolymorphicKt.decodeSerializableValuePolymorphic(deserializationContext, deserializer);
    }

    /**
     * Character.digit accepts any Unicode decimal digit, not just ASCII, so a full-width or
     * Arabic-Indic three also yields 3; anything else throws.
     */
    public static int decimalDigitValue(char c) {
        int digit = Character.digit(c, 10);
        if (digit < 0) {
            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
        }
        return digit;
    }

    /**
     * Case is folded both ways: characters are equal if their upper-case forms match or if those
     * upper-case forms lower-case to the same character, which covers letters whose upper-case
     * forms differ.
     */
    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final Object findOrCreateSegment(Segment segment, long targetId, Function2 createSegment) {
        // Walks forward, appending new segments, until a live segment with at least the target
        // id is reached; a closed chain returns closedSentinel instead of a segment.
        return ConcurrentLinkedListKt.findSegmentInternal(segment, targetId, createSegment);
    }

    /**
     * Derives page geometry from the content width: a scale from the total width (clamped to 1..2
     * per 1200 units) drives padding, header, footer and icon sizes. Example: contentWidth 1000
     * and minWidth 0 give width 1080, scale 1, padding 40, inner width 1000, header 104.56, footer
     * 123.2 and a last value of 67.6.
     */
    public static LayoutSizes computeLayoutSizes(float contentWidth, float minWidth) {
        // The first guess assumes the smallest padding, 40 per side.
        float width = Math.max(minWidth, contentWidth + 80.0F);
        // Refines the total width, since the padding depends on the scale derived from it
        for (int pass = 0; pass < 8; pass++) {
            // Width and scale feed back into each other, so eight fixed passes bring them close to
            // a fixed point. With contentWidth 2000 the width goes 2080, 2138.67, 2142.58 and
            // settles near 2142.9, with padding just under the 72 cap.
            float scale = Math.min(Math.max(width / 1200.0F, 1.0F), 2.0F);
            float scaledPadding = scale * 40.0F;
            float padding = Math.min(scaledPadding, 72.0F);
            Math.min(scaledPadding, 72.0F);
            float blockHeight = Math.min(scale * 52.0F, 96.0F);
            Math.min(scale * 12.0F, 18.0F);
            Math.min(14.0F * scale, 22.0F);
            Math.max(blockHeight, Math.min(32.0F * scale, 56.0F) * 1.08F + Math.min(16.0F * scale, 28.0F) + 8.0F);
            Math.max(Math.min(36.0F * scale, 64.0F), Math.min(scale * 22.0F, 40.0F));
            // minWidth wins when content plus padding is narrower, and then the scale is taken
            // from minWidth.
            width = Math.max(minWidth, padding * 2 + contentWidth);
        }
        float scale = Math.min(Math.max(width / 1200.0F, 1.0F), 2.0F);
        float scaledPadding = scale * 40.0F;
        float padding = Math.min(scaledPadding, 72.0F);
        float sidePadding = Math.min(scaledPadding, 72.0F);
        float blockHeight = Math.min(scale * 52.0F, 96.0F);
        Math.min(scale * 12.0F, 18.0F);
        Math.min(14.0F * scale, 22.0F);
        // Header height is the larger of a plain block and a two-line text stack (title times 1.08
        // plus subtitle plus 8), plus 6 and one side padding.
        float headerHeight = Math.max(blockHeight, Math.min(32.0F * scale, 56.0F) * 1.08F + Math.min(16.0F * scale, 28.0F) + 8.0F) + 6.0F
                + sidePadding;
        float buttonSize = Math.min(36.0F * scale, 64.0F);
        float iconSize = Math.min(scale * 22.0F, 40.0F);
        // Footer height is two rows, each 1.35 times the larger of button and icon size plus 8,
        // with 10 more between them.
        float footerHeight = (Math.max(buttonSize, iconSize) * 1.35F + 8.0F) * 2.0F + 10.0F;
        // The third value is the width left inside both paddings; contentWidth is passed through
        // unchanged.
        return new LayoutSizes(width, padding, width - 2 * padding, contentWidth, headerHeight, footerHeight, iconSize * 1.8F + 28.0F);
    }

    /**
     * Returns bare file names relative to the db asset folder, matched on a case-insensitive .csv
     * suffix. Any failure is logged, and the names gathered so far are returned, so the result may
     * be empty but is never null.
     */
    public static ArrayList<String> listCsvAssets(Context context) {
        ArrayList<String> csvFiles = new ArrayList<>();
        try {
            String[] names = context.getAssets().list("db");
            if (names != null) {
                for (String name : names) {
                    Intrinsics.checkNotNull(name);
                    if (StringsKt.endsWith(name, ".csv", true)) {
                        csvFiles.add(name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(Intrinsics.stringPlus("扫描 assets/db 目录失败: ", e.getMessage()));
        }
        return csvFiles;
    }

    /**
     * Reads the class names declared in LitePal's configuration and keeps those that load and
     * extend LitePalSupport. Other classes are dropped silently; a missing class is logged and
     * skipped. A parse or read failure is logged and returns what was collected so far.
     */
    public static ArrayList<Class<?>> loadLitePalModelClasses() {
        ArrayList<Class<?>> modelClasses = new ArrayList<>();
        try {
            // Keeps the XmlPullParserException handler below valid for the compiler
            if (false) {
                throw (XmlPullParserException) null;
            }
            List classNames = LitePalParser.parseLitePalConfiguration().getClassNames();
            Intrinsics.checkNotNull(classNames);
            Iterator it = classNames.iterator();
            while (it.hasNext()) {
                String className = (String) it.next();
                try {
                    Class cls = Class.forName(className);
                    if (LitePalSupport.class.isAssignableFrom(cls)) {
                        modelClasses.add(cls);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    System.out.println("找不到类: " + className);
                }
            }
        } catch (XmlPullParserException e2) {
            e2.printStackTrace();
            System.out.println(Intrinsics.stringPlus("解析 litepal.xml 失败: ", e2.getMessage()));
        } catch (Exception e3) {
            e3.printStackTrace();
            System.out.println(Intrinsics.stringPlus("读取 litepal.xml 失败: ", e3.getMessage()));
        }
        return modelClasses;
    }

    /**
     * Loads one CSV asset as UTF-8 into modelClass, one saved record per data row. Header names
     * are matched case-insensitively to the class's own declared fields (getDeclaredFields
     * excludes inherited ones). Columns with no field are ignored. The class needs a no-argument
     * constructor. A row that fails is logged and skipped without stopping the import. Any other
     * failure is wrapped in an Exception with the asset name and rethrown unchecked.
     */
    public static void importCsvIntoTable(Context context, String assetName, Class modelClass) {
        try {
            CsvReader csvReader = null;
            try {
                try {
                    importRows:
                    {
                        InputStream stream = context.getAssets().open(assetName);
                        Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                        csvReader = new CsvReader(new InputStreamReader(stream, "UTF-8"));
                        String[] header = csvReader.readNext();
                        // An empty file ends the import with a message; the reader is still closed
                        // below.
                        if (header == null) {
                            System.out.println("CSV 文件 " + assetName + " 标题行为空");
                            break importRows;
                        }
                        ArrayList columns = new ArrayList(header.length);
                        for (String column : header) {
                            Intrinsics.checkNotNull(column);
                            // Header cells are trimmed so spacing around commas does not stop a
                            // match.
                            columns.add(StringsKt.trim((CharSequence) column).toString());
                        }
                        int size = columns.size();
                        if (columns.isEmpty()) {
                            System.out.println("CSV 文件 " + assetName + " 标题行为空");
                            break importRows;
                        }
                        Field[] declaredFields = modelClass.getDeclaredFields();
                        Intrinsics.checkNotNull(declaredFields);
                        // The map is sized to hold every declared field without rehashing, with a
                        // floor of 16. Two fields that differ only in case share one key, and the
                        // later field wins.
                        int capacity = MapsKt.mapCapacity(declaredFields.length);
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        LinkedHashMap fieldsByName = new LinkedHashMap(capacity);
                        for (Field field : declaredFields) {
                            String name = field.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            String lowerCase = name.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                            fieldsByName.put(lowerCase, field);
                        }
                        // rowCount counts data rows read and ends as the total shown in the
                        // summary message.
                        String[] row = csvReader.readNext();
                        int rowCount = 0;
                        int imported = 0;
                        int skipped = 0;
                        while (row != null) {
                            int nextRowCount = rowCount + 1;
                            List cells;
                            // Pads short rows and truncates long ones to the header width
                            if (row.length < size) {
                                Collection values = (Collection) ArraysKt.toList(row);
                                int missing = size - row.length;
                                ArrayList padding = new ArrayList(missing);
                                for (int i = 0; i < missing; i++) {
                                    padding.add("");
                                }
                                // The blanks go after the row's own cells, so each cell stays
                                // under its header column.
                                cells = CollectionsKt.plus(values, padding);
                            } else if (row.length > size) {
                                // Extra cells beyond the header are dropped.
                                cells = ArraysKt.take(row, size);
                            } else {
                                cells = ArraysKt.toList(row);
                            }
                            try {
                                // Each row gets a fresh instance, so values never carry over from
                                // the previous row.
                                LitePalSupport litePalSupport = (LitePalSupport) modelClass.getDeclaredConstructor((Class[]) null).newInstance(new Object[0]);
                                int index = 0;
                                for (Object obj : columns) {
                                    int nextIndex = index + 1;
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    String column = (String) obj;
                                    // A missing cell becomes an empty string, and every value is
                                    // trimmed before conversion.
                                    String cell = (String) CollectionsKt.getOrNull(cells, index);
                                    String value;
                                    if (cell == null || (value = StringsKt.trim((CharSequence) cell).toString()) == null) {
                                        value = "";
                                    }
                                    String lowerCase2 = column.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                                    Field target = (Field) fieldsByName.get(lowerCase2);
                                    if (target != null) {
                                        Intrinsics.checkNotNull(litePalSupport);
                                        setFieldFromText(litePalSupport, target, value);
                                    }
                                    index = nextIndex;
                                }
                                // Each row is saved on its own; earlier rows stay saved when a
                                // later row fails.
                                litePalSupport.save();
                                imported++;
                            } catch (Exception e) {
                                e.printStackTrace();
                                rowCount += 2;
                                System.out.println("CSV 文件 " + assetName + " 第 " + rowCount + " 行处理失败: " + e.getMessage());
                                skipped++;
                            }
                            row = csvReader.readNext();
                            rowCount = nextRowCount;
                        }
                        System.out.println("成功导入 " + assetName + ": 成功 " + imported + " 条，跳过 " + skipped + " 条，共 " + rowCount + " 行");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // Failures from opening, reading or header handling reach here; per-row
                    // failures were already caught above.
                    throw new Exception("导入 CSV 文件 " + assetName + " 失败: " + e2.getMessage(), e2);
                }
            } catch (Throwable th) {
                // Closes the reader on the failure path; the success path and the early exits
                // close it after the try.
                if (csvReader != null) {
                    csvReader.close();
                }
                throw th;
            }
            csvReader.close();
        } catch (Throwable undeclared) {
            // Checked exceptions leave as they are, without a throws clause; the throw keyword
            // tells the compiler the method ends here.
            throw rethrowUnchecked(undeclared);
        }
    }

    public static boolean isPrivateIpv4Address(String address) {
        List split = StringsKt.split(address, new char[]{'.'}, false, 0);
        if (split.size() != 4) {
            return false;
        }
        Iterable<String> iterable = (Iterable) split;
        ArrayList octets = new ArrayList();
        for (String part : iterable) {
            Integer parsed = StringsKt.toIntOrNull(part);
            Integer num = (parsed == null || parsed.intValue() < 0 || parsed.intValue() >= 256) ? null : parsed;
            if (num != null) {
                octets.add(num);
            }
        }
        if (octets.size() != 4) {
            return false;
        }
        int intValue = ((Number) octets.get(0)).intValue();
        if (intValue != 10) {
            if (intValue != 172) {
                return intValue == 192 && ((Number) octets.get(1)).intValue() == 168;
            }
            int intValue2 = ((Number) octets.get(1)).intValue();
            if (16 <= intValue2 && intValue2 < 32) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Character.isWhitespace misses non-breaking spaces such as U+00A0, which isSpaceChar catches,
     * so both kinds count.
     */
    public static boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Keeps only the text before the first percent sign, trimmed; text without one is kept whole.
     * Example: "12.5 %" gives "12.5". Null, blank, or "%abc" give null.
     */
    public static String cleanNonEmptyString(String text) {
        if (text == null || StringsKt.isBlank(text)) {
            return null;
        }
        String trimmed = StringsKt.trim((CharSequence) StringsKt.substringBefore(text, '%', text)).toString();
        if (trimmed.length() > 0) {
            return trimmed;
        }
        return null;
    }

    /**
     * Builds an unsaved preview project from a conversion draft, with fresh copies of the draft's
     * bead rows and colour distribution for the preview to use.
     */
    public static PixelArtProject buildImportPreview(ImageConvertDraft from, int maxCount) {
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable iterable = (Iterable) from.beads;
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Each row becomes a new mutable list, so the preview does not share row lists with
            // the draft.
            rows.add(CollectionsKt.toMutableList((Collection) it.next()));
        }
        ArrayList list = new ArrayList(rows);
        LinkedHashMap linkedHashMap = new LinkedHashMap(from.colorDistribution);
        int colorCount = from.naturalColorCount;
        List colorIds = from.colorPalette;
        // Colours are reassigned only when maxCount is positive and below the draft's natural
        // count; otherwise the draft's palette and count are used as they are.
        if (maxCount > 0 && maxCount < colorCount) {
            colorIds = PixelArtProject.assignColorIds(list, linkedHashMap, from.matchingLibrary, maxCount);
            colorCount = maxCount;
        }
        return new PixelArtProject("导入预览", from.gridWidth, from.gridHeight, colorCount, list, colorIds, linkedHashMap, from.beadBrand.name(), from.aspectRatio, 60, 28, 8705);
    }

    /**
     * Converts text to the field's type and writes it. Unparsable numbers become 0, and booleans
     * are true only for "true" in any case. Any type not listed gets the raw string. If the field
     * cannot take a string, the failure is caught and logged, and the field keeps its value.
     */
    public static void setFieldFromText(LitePalSupport litePalSupport, Field field, String text) {
        try {
            // Needed because model fields are usually private.
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (Intrinsics.areEqual(type, String.class)) {
                field.set(litePalSupport, text);
                return;
            }
            // An Integer field gets 0, not null, for blank or unparsable text; the same holds for
            // the other numeric types below.
            if (Intrinsics.areEqual(type, Integer.TYPE) || Intrinsics.areEqual(type, Integer.class)) {
                Integer parsedInt = StringsKt.toIntOrNull(text);
                field.set(litePalSupport, Integer.valueOf(parsedInt != null ? parsedInt.intValue() : 0));
                return;
            }
            if (!Intrinsics.areEqual(type, Long.TYPE) && !Intrinsics.areEqual(type, Long.class)) {
                if (Intrinsics.areEqual(type, Float.TYPE) || Intrinsics.areEqual(type, Float.class)) {
                    // Unparsable text falls back to 0
                    Float parsedFloat = StringsKt.toFloatOrNull(text);
                    field.set(litePalSupport, Float.valueOf(parsedFloat != null ? parsedFloat.floatValue() : 0.0F));
                    return;
                }
                if (!Intrinsics.areEqual(type, Double.TYPE) && !Intrinsics.areEqual(type, Double.class)) {
                    if (Intrinsics.areEqual(type, Boolean.TYPE) || Intrinsics.areEqual(type, Boolean.class)) {
                        field.set(litePalSupport, Boolean.valueOf(Boolean.parseBoolean(text)));
                        return;
                    } else {
                        field.set(litePalSupport, text);
                        return;
                    }
                }
                Double parsedDouble = StringsKt.toDoubleOrNull(text);
                field.set(litePalSupport, Double.valueOf(parsedDouble == null ? 0.0d : parsedDouble.doubleValue()));
                return;
            }
            Long parsedLong = StringsKt.toLongOrNull(text);
            field.set(litePalSupport, Long.valueOf(parsedLong != null ? parsedLong.longValue() : 0L));
        } catch (Exception e) {
            e.printStackTrace();
            String failure = "设置字段 " + field.getName() + " 失败: " + e.getMessage();
            System.out.println(failure);
        }
    }

    /**
     * Replaces each %s in order with the next argument. Arguments with no placeholder are appended
     * in brackets, and placeholders with no argument stay literal. Example: ("a %s b", 1, 2) gives
     * "a 1 b [2]". Only %s is recognised.
     */
    public static String formatTemplate(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            Object s;
            if (obj == null) {
                s = "null";
            } else {
                // A toString that throws does not stop formatting. It is logged under the Strings
                // logger name, and the argument is shown as <ClassName@hexIdentity threw
                // ExceptionClass>.
                try {
                    s = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    int identityHashCode = System.identityHashCode(obj);
                    String hexString = Integer.toHexString(identityHashCode);
                    StringBuilder sb = new StringBuilder(name.length() + 1 + String.valueOf(hexString).length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String objectText = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(String.valueOf(objectText)), e);
                    String name2 = e.getClass().getName();
                    int length = String.valueOf(objectText).length() + 9 + name2.length();
                    s = new StringBuilder(length).append("<").append(objectText).append(" threw ").append(name2).append(">").toString();
                }
            }
            // The args array is overwritten with the string forms, so a caller who passes an array
            // sees it changed.
            args[i] = s;
        }
        // The capacity allows about 16 characters per argument beyond the template length.
        StringBuilder sb2 = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int templateStart = 0;
        while (argIndex < args.length) {
            int placeholder = template.indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }
            sb2.append(template, templateStart, placeholder);
            sb2.append(args[argIndex]);
            templateStart = placeholder + 2;
            argIndex++;
        }
        // Text after the last used placeholder, or the whole template when none matched, is copied
        // as is.
        sb2.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            sb2.append(" [");
            sb2.append(args[argIndex]);
            for (int i3 = argIndex + 1; i3 < args.length; i3++) {
                sb2.append(", ");
                sb2.append(args[i3]);
            }
            sb2.append(']');
        }
        return sb2.toString();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased at run time, so this cast is never checked, and the throwable passes
        // out unchanged as whatever type it really is.
        throw (T) thrown;
    }
}
