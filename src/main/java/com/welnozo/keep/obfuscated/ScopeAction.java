/*
 * Packs thirty small one-argument functions into one class. Each instance stores a variant number
 * fixed at construction, and invoke switches on it to run that variant's body. The public
 * constants are prebuilt instances for variants 0 through 29, with 29 handled by the default
 * branch. Variants share no state; each works only on its argument, setting boolean fields on an
 * AG or mapping a value to a key, index, hex text or boolean.
 */
package com.welnozo.keep.obfuscated;

import android.os.SystemClock;

import androidx.compose.material3.SheetValue;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.welnozo.ad.ExpressAdView;

import java.util.Arrays;
import java.util.Map;

public final class ScopeAction extends yI implements ay {

    public static final ScopeAction SHEET_NOT_HIDDEN = new ScopeAction(1, 0);
    public static final ScopeAction JSON_TWO_FLAGS_FIRST = new ScopeAction(1, 1);
    public static final ScopeAction PAINTER_PROVIDER_IDENTITY = new ScopeAction(1, 2);
    public static final ScopeAction BYTES_ENTRY_TO_TEXT = new ScopeAction(1, 3);
    public static final ScopeAction JSON_ONE_FLAG_FIRST = new ScopeAction(1, 4);
    public static final ScopeAction BYTE_TO_HEX_FIRST = new ScopeAction(1, 5);
    public static final ScopeAction IGNORE_PROJECT_FIRST = new ScopeAction(1, 6);
    public static final ScopeAction ARTWORK_ID = new ScopeAction(1, 7);
    public static final ScopeAction JSON_TWO_FLAGS_SECOND = new ScopeAction(1, 8);
    public static final ScopeAction IGNORE_PROJECT_SECOND = new ScopeAction(1, 9);
    public static final ScopeAction BYTE_TO_HEX_SECOND = new ScopeAction(1, 10);
    public static final ScopeAction IGNORE_BOOLEAN = new ScopeAction(1, 11);
    public static final ScopeAction JSON_ONE_FLAG_SECOND = new ScopeAction(1, 12);
    public static final ScopeAction BYTE_TO_HEX_THIRD = new ScopeAction(1, 13);
    public static final ScopeAction BRAND_COLOR_KEY = new ScopeAction(1, 14);
    public static final ScopeAction COLUMN_POSITION_OR_INDEX = new ScopeAction(1, 15);
    public static final ScopeAction INDEX_OF_VALUE = new ScopeAction(1, 16);
    public static final ScopeAction JSON_ONE_FLAG_THIRD = new ScopeAction(1, 17);
    public static final ScopeAction JSON_ONE_FLAG_FOURTH = new ScopeAction(1, 18);
    public static final ScopeAction JSON_ONE_FLAG_FIFTH = new ScopeAction(1, 19);
    public static final ScopeAction ACTIVITY_RECORD_CHECK = new ScopeAction(1, 20);
    public static final ScopeAction JSON_TWO_FLAGS_THIRD = new ScopeAction(1, 21);
    public static final ScopeAction EMOJI_ITEM_ID = new ScopeAction(1, 22);
    public static final ScopeAction HALF_FIRST = new ScopeAction(1, 23);
    public static final ScopeAction HALF_SECOND = new ScopeAction(1, 24);
    public static final ScopeAction JSON_THREE_FLAGS = new ScopeAction(1, 25);
    public static final ScopeAction IGNORE_STRING = new ScopeAction(1, 26);
    public static final ScopeAction IGNORE_AD_VIEW = new ScopeAction(1, 27);
    public static final ScopeAction NO_CLIP_FIRST = new ScopeAction(1, 28);
    public static final ScopeAction NO_CLIP_SECOND = new ScopeAction(1, 29);
    /**
     * Selects the case in invoke; every value not matched by a case, 29 included, falls to the
     * default, which turns clipping off.
     */
    public final int variant;

    /**
     * i2 goes to the yI superclass; every constant here passes 1.
     */
    public ScopeAction(int i2, int i3) {
        super(i2);
        this.variant = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // True for every SheetValue except Hidden.
            case 0:
                SheetValue newValue = (SheetValue) obj;
                DF.i(newValue, "newValue");
                return Boolean.valueOf(newValue != SheetValue.Hidden);
            // Variants 1, 8 and 21 have identical bodies that set fields c and a on the AG
            // argument to true.
            case 1:
                AG Json = (AG) obj;
                DF.i(Json, "$this$Json");
                Json.c = true;
                Json.a = true;
                return W50.a;
            case 2:
                // Returns the argument unchanged, only cast to PainterProvider.
                return (PainterProvider) obj;
            case 3:
                // Produces the key, "=", then StringUtils.take(32, text) where text is the value's
                // bytes decoded with charset yc.a.
                Map.Entry it = (Map.Entry) obj;
                DF.i(it, "<name for destructuring parameter 0>");
                String key = (String) it.getKey();
                byte[] bytes = (byte[]) it.getValue();
                DF.i(bytes, "<this>");
                return ComposeNodeHelper.concat(key, "=", StringUtils.take(32, new String(bytes, yc.a)));
            case 4:
                // Variants 4, 12, 17, 18 and 19 set only field c.
                AG Json2 = (AG) obj;
                DF.i(Json2, "$this$Json");
                Json2.c = true;
                return W50.a;
            case 5:
                // The Number is narrowed with byteValue, and %02x on a Byte prints its unsigned
                // value: 10 gives "0a", -1 gives "ff", and 300 becomes byte 44 and prints "2c".
                // Variants 10 and 13 are identical.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            case 6:
                // Variants 6, 9, 11, 26 and 27 return W50.a after DF.i or a cast; in 11 unboxing a
                // null Boolean throws NullPointerException.
                DF.i((PixelArtProject) obj, "it");
                return W50.a;
            case 7:
                Artwork it2 = (Artwork) obj;
                DF.i(it2, "it");
                return it2.id;
            case 8:
                AG Json3 = (AG) obj;
                DF.i(Json3, "$this$Json");
                Json3.c = true;
                Json3.a = true;
                return W50.a;
            case 9:
                DF.i((PixelArtProject) obj, "it");
                return W50.a;
            case 10:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            case 11:
                ((Boolean) obj).booleanValue();
                return W50.a;
            case 12:
                AG Json4 = (AG) obj;
                DF.i(Json4, "$this$Json");
                Json4.c = true;
                return W50.a;
            case 13:
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            case 14:
                BrandColor it3 = (BrandColor) obj;
                DF.i(it3, "it");
                return it3.key;
            case 15:
                EE it4 = (EE) obj;
                DF.i(it4, "it");
                // Returns the position of the CreativeColumn in field b, or field a when that
                // position is null; position null with a = 3 gives 3.
                Integer num = ((CreativeColumn) it4.b).position;
                Number valueOf = Integer.valueOf(it4.a);
                if (num == null) {
                    return valueOf;
                }
                return num.intValue();
            case 16:
                EE it5 = (EE) obj;
                DF.i(it5, "it");
                return Integer.valueOf(it5.a);
            case 17:
                AG Json5 = (AG) obj;
                DF.i(Json5, "$this$Json");
                Json5.c = true;
                return W50.a;
            case 18:
                AG Json6 = (AG) obj;
                DF.i(Json6, "$this$Json");
                Json6.c = true;
                return W50.a;
            case 19:
                AG Json7 = (AG) obj;
                DF.i(Json7, "$this$Json");
                Json7.c = true;
                return W50.a;
            case 20:
                ActivityRecord it6 = (ActivityRecord) obj;
                DF.i(it6, "it");
                // Ordinals follow the declaration order of the state's enum.
                int ordinal = it6.state.ordinal();
                // Ordinals 0, 1 and 2 are always true.
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    return true;
                }
                if (ordinal != 3) {
                    if (ordinal == 4 || ordinal == 5) {
                        return false;
                    }
                    // Any ordinal above 5 throws ui(0).
                    throw new ui(0);
                } else if (it6.activity.isFinishing() || SystemClock.elapsedRealtime() - it6.timestamp <= 500) {
                    return false;
                } else {
                    return true;
                }
            case 21:
                AG Json8 = (AG) obj;
                DF.i(Json8, "$this$Json");
                Json8.c = true;
                Json8.a = true;
                return W50.a;
            case 22:
                EmojiItem it7 = (EmojiItem) obj;
                DF.i(it7, "it");
                return it7.id;
            case 23:
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3; variant 24
                // is identical.
                return Integer.valueOf(((Number) obj).intValue() / 2);
            case 24:
                return Integer.valueOf(((Number) obj).intValue() / 2);
            case 25:
                AG Json9 = (AG) obj;
                DF.i(Json9, "$this$Json");
                Json9.c = true;
                // Variant 25 sets fields c, d and h.
                Json9.d = true;
                Json9.h = true;
                return W50.a;
            case 26:
                DF.i((String) obj, "it");
                return W50.a;
            case 27:
                DF.i((ExpressAdView) obj, "it");
                return W50.a;
            case 28:
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
                DF.i(graphicsLayer, "$this$graphicsLayer");
                // Variant 28 and the default both turn off clipping on the graphics layer.
                graphicsLayer.setClip(false);
                return W50.a;
            default:
                GraphicsLayerScope graphicsLayer2 = (GraphicsLayerScope) obj;
                DF.i(graphicsLayer2, "$this$graphicsLayer");
                graphicsLayer2.setClip(false);
                return W50.a;
        }
    }
}
