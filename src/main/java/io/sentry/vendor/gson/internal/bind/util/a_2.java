package io.sentry.vendor.gson.internal.bind.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/**
 * Sentry's ISO 8601 helpers under the short names callers use: the UTC zone, zero-padded
 * integers and parsing.
 */
public final class a_2 extends ISO8601Utils {

    public static final TimeZone a = TIMEZONE_UTC;

    // Appends value, left-padded with zeros to length digits.
    public static void b(StringBuilder buffer, int value, int length) {
        String digits = Integer.toString(value);
        for (int i = length - digits.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(digits);
    }

    public static Date c(String date, ParsePosition pos) throws ParseException {
        return parse(date, pos);
    }
}
