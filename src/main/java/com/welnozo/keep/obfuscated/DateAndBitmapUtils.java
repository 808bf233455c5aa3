/*
 * Static one-line helpers over java.time and BitmapFactory: a localized date pattern,
 * first-of-month dates, the UTC zone, and setting a preferred decode color space.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

public abstract class DateAndBitmapUtils {
    public static String localizedPattern(FormatStyle dateStyle, Chronology chrono, Locale locale) {
        // Null as the time style asks for a date-only pattern. If the date style were also null,
        // the builder would throw IllegalArgumentException.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(dateStyle, null, chrono, locale);
    }

    public static LocalDate firstOfMonth(int year, int month) {
        // A month outside 1 to 12 throws DateTimeException.
        return LocalDate.of(year, month, 1);
    }

    public static ZoneId utcZone() {
        return ZoneId.of("UTC");
    }

    public static ZonedDateTime withFirstDayOfMonth(ZonedDateTime zonedDateTime) {
        // Only the day changes; the time of day and zone are kept.
        return zonedDateTime.withDayOfMonth(1);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
