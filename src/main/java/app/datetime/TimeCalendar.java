package app.datetime;

import java.text.DateFormat;
import java.util.GregorianCalendar;

/**
 * A calendar for install and update stamps.
 */
public class TimeCalendar extends GregorianCalendar {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static TimeCalendar getInstance() {
        return new TimeCalendar();
    }

    public static TimeCalendar fromMillis(long millis) {
        TimeCalendar calendar = new TimeCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Short date and time in the default locale.
     */
    public String toShortString() {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(getTime());
    }

    /**
     * Whole days between the two, in either order.
     */
    public static int daysBetween(TimeCalendar one, TimeCalendar other) {
        // Counts fixed 24-hour spans, not calendar dates. The absolute difference is cut toward
        // zero, so 59 hours gives 2 and 23 hours gives 0.
        return (int) (Math.abs(one.getTimeInMillis() - other.getTimeInMillis()) / DAY_MILLIS);
    }
}
