/*
 * Formats money and dates through shared static formatter objects. Dates are parsed from
 * yyyy-MM-dd text and printed in that form, in Indonesian long form or in a caller's pattern.
 * Parse failures are printed and return null or the original string rather than throwing.
 */
package com.brivatix.dki.ancol.qris;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    /**
     * No fraction digits, so values are rounded half-even to whole numbers, e.g. 1234.5 becomes
     * 1,234.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#,###");

    private static SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat indonesianDateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("id", "ID"));

    public static String formatRupiah(double nominal) {
        String result = "IDR " + decimalFormat.format(nominal);
        // With comma grouping, 1500000 gives IDR 1,500,000 and then IDR 1.500.000; this step does
        // nothing where the default locale already groups with dots.
        return result.replace(",", ".");
    }

    public static Date parseDate(String strDate) {
        Date date = null;
        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static boolean isNumeric(String strNum) {
        // Accepts an optional leading minus and one decimal part, e.g. -12.5, but not +1, 1. or an
        // empty string.
        return strNum.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * The output is always yyyy-MM-dd; when strDate does not fit the pattern, it comes back
     * unchanged.
     */
    public static String convertDateFormat(String strDate, String pattern) {
        SimpleDateFormat patternDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = patternDateFormat.parse(strDate);
            return dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    public static String formatDate(Date date) {
        if (date != null) {
            return dateFormat.format(date);
        }
        return "";
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat patternFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        String result = "";
        if (date != null) {
            result = patternFormat.format(date);
        }
        return result;
    }

    public static String formatIndonesianDate(String strDate) {
        // The input must be yyyy-MM-dd text, since it goes through parseDate before the Indonesian
        // long form is applied.
        Date date = parseDate(strDate);
        return indonesianDateFormat.format(date);
    }

    public static String formatTimestamp(long timestamp, String format) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format, new Locale("id", "ID"));
        return sdf.format(date);
    }
}
