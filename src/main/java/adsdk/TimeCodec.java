package adsdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps as text, and the time between two of them.
 */
public class TimeCodec {

    /**
     * Day resolution: the ad gate opens from the day after the first check.
     */
    public static final String SHOW_TIME_FORMAT = "yyyy-MM-dd";
    public static final String OPEN_AD_TYPE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String currentTime(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /**
     * How long after earlier the time later is, as {seconds, minutes, hours, days}, each the whole
     * span in that unit; each is read in the format its length matches. Text that
     * neither format reads gives all zeros.
     */
    public static int[] difference(String later, String earlier) {
        long millis;
        try {
            millis = parse(later) - parse(earlier);
        } catch (ParseException e) {
            return new int[4];
        }
        long seconds = millis / 1000;
        return new int[]{(int) seconds, (int) (seconds / 60), (int) (seconds / 3600), (int) (seconds / 86400)};
    }

    private static long parse(String time) throws ParseException {
        String format = time.length() > SHOW_TIME_FORMAT.length() ? OPEN_AD_TYPE_FORMAT : SHOW_TIME_FORMAT;
        return new SimpleDateFormat(format, Locale.US).parse(time).getTime();
    }
}
