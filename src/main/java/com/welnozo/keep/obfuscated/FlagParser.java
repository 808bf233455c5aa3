/*
 * Converts a flag's raw string value by flagType. Type 0 parses a boolean against fixed true and
 * false patterns; any other type returns the input string as is.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.regex.Matcher;

public final class FlagParser extends PhenotypeFlag {
    public final int flagType;

    public FlagParser(ComponentFactory sharedPreferences, String key, Object defValue, int flagType) {
        super(sharedPreferences, key, defValue);
        this.flagType = flagType;
    }

    @Override // com.welnozo.keep.obfuscated.PhenotypeFlag
    public final Object convertValue(String input) {
        switch (this.flagType) {
            case 0:
                // matches() needs the whole input to fit the pattern, and the true pattern is
                // tried first, so input fitting both yields true.
                Matcher trueMatcher = BooleanPatterns.TRUE_PATTERN.matcher(input);
                if (trueMatcher.matches()) {
                    return true;
                }
                Matcher falseMatcher = BooleanPatterns.FALSE_PATTERN.matcher(input);
                if (falseMatcher.matches()) {
                    return false;
                }
                String str = this.fullName;
                // Presized buffer: 28 is the two fixed literals, 26 chars plus 2, and
                // String.valueOf makes a null name count as "null".
                StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 28 + input.length());
                sb.append("Invalid boolean value for ");
                sb.append(str);
                sb.append(": ");
                sb.append(input);
                Log.e("PhenotypeFlag", sb.toString());
                // Input that matches neither pattern is logged and yields null, not the flag's
                // default.
                return null;
            default:
                return input;
        }
    }
}
