/*
 * Decimal parsers for int and long that return null instead of throwing on empty text, a lone
 * sign, a non-digit or overflow, plus a helper that throws NumberFormatException naming the input.
 * Both parsers accept one leading + or -, build the value as a negative number digit by digit, and
 * check for overflow before each multiply and each subtract. They negate at the end unless the
 * input was negative, which lets MIN_VALUE parse without overflow.
 */
package com.welnozo.keep.obfuscated;

public abstract class StringNumberConversionsKt extends StringConversionsBase {
    /**
     * 按十进制解析为 Integer，格式无效或溢出时返回 null
     */
    public static Integer parseIntOrNull(final String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        AppUtils.checkRadix(10);
        final int length= s.length();
        if (length== 0) {
            return null;
        }
        int result= 0;
        final char char1= s.charAt(0);
        final int compare= Intrinsics.compare(char1, 48);
        int limit= -2147483647;
        int start;
        boolean negative;
        // Any first character below '0' is treated as a sign slot. Only '-' and '+' are accepted
        // there, and anything else returns null. A sign with no digits after it also returns null.
        if (compare< 0) {
            start= 1;
            if (length== 1) {
                return null;
            }
            if (char1 == '-') {
                // Negative input may reach Integer.MIN_VALUE, while positive input stops at
                // -Integer.MAX_VALUE so that the final negation fits.
                limit= Integer.MIN_VALUE;
                negative= true;
            }
            else {
                if (char1 != '+') {
                    return null;
                }
                negative= false;
            }
        }
        else {
            negative= false;
            start= 0;
        }
        // 初始为 Integer.MIN_VALUE / 36，超过后收紧为 limit / 10
        int limitBeforeMul= -59652323;
        while (start< length) {
            // Character.digit also accepts non-ASCII decimal digits, and the parse returns null
            // only when the character is no decimal digit at all.
            final int digit= Character.digit((int) s.charAt(start), 10);
            if (digit< 0) {
                return null;
            }
            if (result< limitBeforeMul) {
                // Once the bound has been tightened, a result still below it means the next
                // multiply would overflow.
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                limitBeforeMul= limit/ 10;
                if (result< limitBeforeMul) {
                    return null;
                }
            }
            final int multiplied= result* 10;
            // Worked case 2147483648: before the last digit, result is -214748364, multiplied is
            // -2147483640 and limit+8 is -2147483639, so the test triggers and null is returned.
            // For 2147483647 the bound is -2147483640, and parsing succeeds.
            if (multiplied< limit+ digit) {
                return null;
            }
            // For -12: 0*10-1 = -1, then -1*10-2 = -12, which is returned unchanged because
            // negative is true.
            result= multiplied- digit;
            ++start;
        }
        // 数值以负数累加
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }
    
    /**
     * 按十进制解析为 Long，格式无效或溢出时返回 null
     */
    public static Long parseLongOrNull(final String s) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        AppUtils.checkRadix(10);
        final int length= s.length();
        if (length== 0) {
            return null;
        }
        int start= 0;
        final char char1= s.charAt(0);
        final int compare= Intrinsics.compare(char1, 48);
        long limit= -9223372036854775807L;
        boolean negative;
        if (compare< 0) {
            // negative starts true for any sign character and is reset for '+'. With no sign,
            // start stays 0.
            negative= true;
            if (length== 1) {
                return null;
            }
            if (char1 == '-') {
                // Only '-' opens the range down to Long.MIN_VALUE. -9223372036854775808 parses,
                // while 9223372036854775808 overflows against -Long.MAX_VALUE and gives null.
                limit= Long.MIN_VALUE;
                start= 1;
            }
            else {
                if (char1 != '+') {
                    return null;
                }
                negative= false;
                start= 1;
            }
        }
        else {
            negative= false;
        }
        long result= 0L;
        // 初始为 Long.MIN_VALUE / 36，超过后收紧为 limit / 10
        long limitBeforeMul= -256204778801521550L;
        while (start< length) {
            final int digit= Character.digit((int) s.charAt(start), 10);
            if (digit< 0) {
                return null;
            }
            if (result< limitBeforeMul) {
                if (limitBeforeMul != -256204778801521550L) {
                    return null;
                }
                limitBeforeMul= limit/ 10;
                if (result< limitBeforeMul) {
                    return null;
                }
            }
            final long multiplied= result* 10;
            final long digitValue= digit;
            // Same overflow test as the int parser: multiplied minus digit must not go below
            // limit.
            if (multiplied< limit+ digitValue) {
                return null;
            }
            result= multiplied- digitValue;
            ++start;
        }
        // 数值以负数累加
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }
    
    public static final void throwInvalidNumberFormat(final String input) {
        // Always throws. The message is built by ComposeGroupHelper.wrapWithQuotes from a quote
        // character, a prefix and the input.
        throw new NumberFormatException(ComposeGroupHelper.wrapWithQuotes('\'', "Invalid number format: '", input));
    }
}
