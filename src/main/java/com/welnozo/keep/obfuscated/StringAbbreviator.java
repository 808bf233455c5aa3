/*
 * Shortens a string to a given width by cutting the end and appending "...", keeping strings that
 * already fit.
 */
package com.welnozo.keep.obfuscated;

import java.lang.reflect.Array;
import java.util.regex.Pattern;

public abstract class StringAbbreviator {
    public static final int DEFAULT_INDEX = 0;

    static {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    public static String abbreviate(int i, String str) {
        if (str != null) {
            str.length();
        }
        CharSequence[] charSequenceArr = {str, "..."};
        int length = Array.getLength(charSequenceArr);
        if (length != 0) {
            for (int i2 = 0; i2 < 2; i2++) {
                CharSequence charSequence = charSequenceArr[i2];
                // A null or empty string is returned as is, before the width check, so
                // abbreviate(2, "") returns "" without throwing.
                if (charSequence == null || charSequence.length() == 0) {
                    return str;
                }
            }
        }
        // A width below 4 is rejected because "..." needs at least one character before it.
        if (i < 4) {
            throw new IllegalArgumentException(String.format("Minimum abbreviation width is %d", Integer.valueOf(4)));
        }
        int length2 = str.length();
        // A string no longer than the width comes back unchanged.
        if (length2 <= i) {
            return str;
        }
        int i3 = length2 < 0 ? length2 : 0;
        int i4 = i - 3;
        if (length2 - i3 < i4) {
            i3 = length2 - i4;
        }
        if (i3 <= 4) {
            // Keeps width minus 3 characters: abbreviate(8, "Hello World") gives "Hello...".
            return str.substring(0, i4) + "...";
        }
        if (i < 7) {
            throw new IllegalArgumentException(String.format("Minimum abbreviation width with offset is %d", Integer.valueOf(7)));
        }
        if (i + i3 - 3 >= length2) {
            return "..." + str.substring(length2 - i4);
        }
        return "..." + abbreviate(i4, str.substring(i3));
    }
}
