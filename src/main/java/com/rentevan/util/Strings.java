/*
 * Small static string helpers: trimming a slash, prefix matching, formatting durations and
 * playback rates, comparing strings that may be null, reading a UTF-8 stream into text, and
 * parsing HTML on both old and new APIs.
 */
package com.rentevan.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Strings {

    public static String stripTrailingSlash(String str) {
        // A lone "/" is kept, so a root path never becomes empty; a null str throws.
        if ( str.endsWith( "/" )  && str.length() > 1) {
            return str.substring( 0, str.length() - 1);
        } else {
            return str;
        }
    }

    /** Checks string against an array of tokens */
    static boolean StartsWith(String prefixes[], String str) {
        // True as soon as any prefix matches; an empty prefix array gives false.
        for (String prefix : prefixes) {
            if (str.startsWith(prefix))
                return true;
        }
        return false;
    }

    /**
     * Convert milliseconds time to text format.
     * @param timeMillsis Time in millisecond
     * @return String Time in text format
     */
    public static String millisToString(long timeMillsis) {
        return millisToString(timeMillsis, false);
    }

    public static String millisToText(long timeMillsis) {
        return millisToString(timeMillsis, true);
    }

    /**
     * Drops sub-second milliseconds, then splits into seconds, minutes and hours. For 3,725,000
     * ms: 3725 s gives 5 s, 2 min, 1 h, which yields "1:02:05", or "1h02min" in text mode.
     */
    static String millisToString(long timeMillisP, boolean textP) {
        boolean negative = false;
        if (timeMillisP < 0) {
            // The sign is set aside and added back in front, so -65,000 ms gives "-1:05".
            timeMillisP = -timeMillisP;
            negative = true;
        }
        long timeMillis = timeMillisP/1000;
        int seconds = (int)(timeMillis  % 60);
        timeMillis /= 60;
        int minutes = (int)(timeMillis % 60);
        timeMillis /= 60;
        int hours = (int)(timeMillis );

        StringBuilder timeString = new StringBuilder(8);
        DecimalFormat decimalFormat;
        // Locale.US keeps ASCII digits, and the "00" pattern pads minutes and seconds to two
        // digits.
        decimalFormat = (DecimalFormat)NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("00");
        if (textP) { //Text format
            // After the last division, timeMillis equals hours, so this tests for at least one
            // hour; text mode leaves out seconds once minutes or hours are shown.
            if (timeMillis > 0)
                timeString.append(negative ? "-" : "").append(hours).append("h").append(decimalFormat.format(minutes)).append("min");
            else if (minutes > 0)
                timeString.append(negative ? "-" : "").append(minutes).append("min");
            else timeString.append(negative ? "-" : "").append(seconds).append("s");
        } else {
            if (timeMillis > 0)
                timeString.append(negative ? "-" : "").append(hours).append(":").append(decimalFormat.format(minutes))
                        .append(":").append(decimalFormat.format(seconds));
            else timeString.append(negative ? "-" : "").append(minutes).append(":").append(decimalFormat.format(seconds));
        }

        return timeString.toString();
    }

    public static boolean nullEquals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static String formatRateString(float rate) {
        // For example, 1.5f becomes "1.50x" with a dot whatever the device locale.
        return String.format(Locale.US, "%.2fx", rate);
    }

    public static String readInputStream(InputStream stream) throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        // Decodes as UTF-8 and appends '\n' after every line, so "\r\n" endings become "\n" and
        // the result ends with a newline even if the input did not. Closing the reader also closes
        // the stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append('\n');
        }
        reader.close();
        return sb.toString();
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String str) {
        // API 24 added the flags overload; FROM_HTML_MODE_LEGACY keeps the older parsing
        // behaviour.
        return Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(str);
    }
}
