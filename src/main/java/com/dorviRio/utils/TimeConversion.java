/*
 * Turns server timestamp strings into short display text, either an elapsed-time phrase or a clock
 * time or date-time. Both methods parse in the device's default time zone, compare against the
 * current device clock, and return "now" on any parse failure, including null input.
 */
package com.dorviRio.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeConversion {
    
    public static String getTime(String serverTimeStamp) {
        Date createdTime = null;
        Date currentTime = null;

        String result = "now";
        SimpleDateFormat serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            createdTime = serverTime.parse(serverTimeStamp);
            currentTime = new Date();

            long diff = currentTime.getTime() - createdTime.getTime();
            long c_sec = TimeUnit.MILLISECONDS.toSeconds(diff);
            long c_min = TimeUnit.MILLISECONDS.toMinutes(diff);
            long c_hour = TimeUnit.MILLISECONDS.toHours(diff);
            long c_days = TimeUnit.MILLISECONDS.toDays(diff);

            // The checks run from smallest unit up, each count truncated: 90 s gives c_min 1, so
            // "1 minutes ago", and 26 h gives "1 days ago". A timestamp ahead of the device clock
            // makes diff negative and lands in the seconds branch.
            if (c_sec < 60) {
                result = c_sec + " seconds ago";
            } else if (c_min < 60) {
                result = String.valueOf(c_min) + " minutes ago";
            } else if (c_hour < 24) {
                result = String.valueOf(c_hour) + " hours ago";
            } else {
                result = String.valueOf(c_days) + " days ago";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getTimeByDate(String date) {
        String result;
        SimpleDateFormat dateTimeFormat, timeFormat;
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timeFormat = new SimpleDateFormat("HH:mm");
        try {

            // parse(String) may stop before the end of the text, so a trailing ":ss" is ignored.
            // d_days counts whole 24-hour spans, so 23:50 yesterday viewed at 09:00 still shows
            // "23:50".
            Date chatTime = dateTimeFormat.parse(date);

            long diff = new Date().getTime() - chatTime.getTime();

            long d_days = TimeUnit.MILLISECONDS.toDays(diff);
            // Older than a day: full date and time, otherwise only the time
            if (d_days > 0 )
            {
                result = dateTimeFormat.format(chatTime);
            } else
                result = timeFormat.format(chatTime);
        } catch (Exception e) {
            e.printStackTrace();
            result = "now";
        }
        return result;
    }
}
