/*
 * Holds CSV-style settings fixed by the constructor (double-quote, backslash escape, indent 4,
 * limit -1, lenient, not enabled) plus an optional text value. emptyToNull turns empty values into
 * null according to a mode taken from indent. getText and hasText read the text without changing
 * it.
 */
package com.welnozo.keep.obfuscated;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public final class CsvFormat implements ValueFormatter {
    public static final Pattern SPECIAL_CHARS = Pattern.compile("[{}()\\[\\].+*?^$\\\\|]");
    public final char quote;
    public String text;
    public final int indent;
    public final char escape;
    public int limit;
    public final boolean lenient;
    public boolean enabled;

    public CsvFormat(Locale locale) {
        char csvSeparator = ',';
        SPECIAL_CHARS.matcher(Character.toString(csvSeparator)).replaceAll("\\\\$0");
        this.quote = '"';
        Pattern.compile(Character.toString('"'));
        this.indent = 4;
        this.limit = -1;
        this.enabled = false;
        Locale.getDefault();
        this.escape = '\\';
        Character.toString('\\');
        this.lenient = true;
    }

    // The empty-value mode decides whether an empty value is turned into null.
    public final String emptyToNull(String v, boolean flag) {
        // Only an empty string can become null. The mode is MessageBuilderHelper.ordinal(indent).
        // Ordinal 0 inverts flag, so flag=false yields null. Ordinal 1 keeps flag. Ordinal 2
        // always returns null, and any other ordinal never does. A non-empty value is always
        // returned unchanged.
        if (v.length() == 0) {
            boolean makeNull = flag;
            switch (MessageBuilderHelper.ordinal(this.indent)) {
                case 0:
                    makeNull = flag ^ true;
                    break;
                case 1:
                    break;
                case 2:
                    makeNull = true;
                    break;
                default:
                    makeNull = false;
                    break;
            }
            if (makeNull) {
                return null;
            }
        }
        return v;
    }

    public final String getText() {
        String str = this.text;
        int i = TextDefaults.DEFAULT_INDEX;
        // Returns "" when no text is set, so callers use hasText to tell an unset value from an
        // empty one.
        return Objects.toString(str, "");
    }

    public final boolean hasText() {
        return this.text != null;
    }
}
