/*
 * Formats and parses birthdays in a yyyy年MM月dd日 pattern and turns a birthday into an age text of
 * years and months relative to today. getAgeText takes epoch milliseconds and getAgeTextFromString
 * takes an 11-character date string. Both pack today and the birthday into yyyyMMdd numbers,
 * compare them, and run the same branch logic to split the difference into years and months. The
 * two results are written to the static ageYears and ageMonths fields before the return string is
 * built, so every call shares those fields.
 */
package com.mivolix.palmcon.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BirthdayUtils {

    /**
     * Scratch results shared by both age methods. Each call overwrites them before reading them
     * back, except on the exact-birthday branch, which returns without touching them.
     */
    private static int ageYears;
    private static int ageMonths;

    public static String formatBirthDate(long birthdayMillis) {
        // The pattern ends in a space, so the output carries a trailing space. The formatter uses
        // the default locale and time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 ");
        return sf.format(birthdayMillis);
    }

    public static long parseDateToMillis(String birthdayStr) {

        Date birthdayDate = null;
        // No trailing space in this pattern, but parse(String) stops where the pattern ends and
        // ignores leftover text, so formatBirthDate's output still parses.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");

        try {
            birthdayDate = sf.parse(birthdayStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return birthdayDate.getTime();

    }

    public static String getAgeText(long birthday) {
        Date todayDate = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String todayStr = sf.format(todayDate);
        // Both dates are rendered as yyyyMMdd digits and read as longs, so numeric order equals
        // calendar order, e.g. 20150701 < 20150702.
        String birthdayStr = sf.format(birthday);
        long todayValue = Long.parseLong(todayStr);
        long birthdayValue = Long.parseLong(birthdayStr);
        // A birthday later than today's calendar date gets the invalid-birthday message. The same
        // date passes, since only the date part is compared.
        if (todayValue < birthdayValue) {
            return "您选的生日不合理";
        } else {

            // Fields are split out arithmetically: for 20150701, year = 2015, month = 201507 -
            // 201500 = 7, day = 1.
            int todayYear = (int) (todayValue / 10000);
            int todayMonth = (int) (todayValue / 100) - todayYear * 100;
            int todayDay = (int) (todayValue % 100);

            int birthdayYear = (int) (birthdayValue / 10000);
            int birthdayMonth = (int) (birthdayValue / 100) - birthdayYear * 100;

            int birthdayDate = (int) (birthdayValue % 100);


            // Matching month and day means an exact birthday, including the day of birth itself,
            // which gives 0. Whole years are returned with a congratulation instead of years and
            // months.
            if (todayDay == birthdayDate && todayMonth == birthdayMonth) {
                return (todayYear - birthdayYear) + "周岁，生日快乐！";
            } else {


                // Today's day is before the birth day, so the current month is not complete and
                // one month is borrowed. Today 2015-07-01 and birth 2014-08-15 give 6 < 8, so
                // months = 7+12-1-8 = 10 and years = 2015-1-2014 = 0.
                if (todayDay < birthdayDate) {
                    if (todayMonth - 1 < birthdayMonth) {
                        ageMonths = todayMonth + 12 - 1 - birthdayMonth;
                        ageYears = todayYear - 1 - birthdayYear;
                    } else {
                        ageMonths = todayMonth - 1 - birthdayMonth;
                        ageYears = todayYear - birthdayYear;
                    }

                } else {
                    // The current month is complete. Today 2015-07-20 and birth 2013-03-10 give
                    // months = 7-3 = 4 and years = 2015-2013 = 2.
                    if (todayMonth < birthdayMonth) {
                        ageMonths = todayMonth + 12 - birthdayMonth;
                        ageYears = todayYear - birthdayYear - 1;
                    } else {
                        ageMonths = todayMonth - birthdayMonth;
                        ageYears = todayYear - birthdayYear;
                    }
                }
            }
            // Reads as years then months, e.g. 0岁10个月.
            return ageYears + "岁" + ageMonths + "个月";
        }
    }

    public static String getAgeTextFromString(String birthdayStr) {
        Date todayDate = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String todayStr = sf.format(todayDate);

        long todayValue = Long.parseLong(todayStr);
        long birthdayValue = 0;

        // Characters 0-3, 5-6 and 8-9 are taken as year, month and day, which fits the
        // 11-character yyyy年MM月dd日 layout. A non-digit at those positions makes Long.parseLong
        // throw NumberFormatException.
        if (birthdayStr.length() == 11) {
            String prefix = birthdayStr.substring(0,4);
            String months = birthdayStr.substring(5,7);
            String dates = birthdayStr.substring(8,10);

            String tmp = prefix + months + dates;

            birthdayValue = Long.parseLong(tmp);
        }
        // A wrong length leaves birthdayValue at 0 and is rejected here, together with a future
        // date.
        if (birthdayStr.length() != 11 || todayValue < birthdayValue) {
            return "您选的生日不合理";
        } else {

            // From here on the logic matches getAgeText step for step, so a change to one must be
            // made in both.
            int todayYear = (int) (todayValue / 10000);
            int todayMonth = (int) (todayValue / 100) - todayYear * 100;
            int todayDay = (int) (todayValue % 100);

            int birthdayYear = (int) (birthdayValue / 10000);
            int birthdayMonth = (int) (birthdayValue / 100) - birthdayYear * 100;

            int birthdayDate = (int) (birthdayValue % 100);


            if (todayDay == birthdayDate && todayMonth == birthdayMonth) {
                return (todayYear - birthdayYear) + "周岁，生日快乐！";
            } else {


                if (todayDay < birthdayDate) {
                    if (todayMonth - 1 < birthdayMonth) {
                        ageMonths = todayMonth + 12 - 1 - birthdayMonth;
                        ageYears = todayYear - 1 - birthdayYear;
                    } else {
                        ageMonths = todayMonth - 1 - birthdayMonth;
                        ageYears = todayYear - birthdayYear;
                    }

                } else {
                    if (todayMonth < birthdayMonth) {
                        ageMonths = todayMonth + 12 - birthdayMonth;
                        ageYears = todayYear - birthdayYear - 1;
                    } else {
                        ageMonths = todayMonth - birthdayMonth;
                        ageYears = todayYear - birthdayYear;
                    }
                }
            }
            return ageYears + "岁" + ageMonths + "个月";
        }
    }

}
