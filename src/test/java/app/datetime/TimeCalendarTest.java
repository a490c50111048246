package app.datetime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeCalendarTest {

    private static final long HOUR = 3_600_000L;

    @Test
    public void daysBetweenCountsWholeDaysInEitherOrder() {
        TimeCalendar start = TimeCalendar.fromMillis(1_000_000_000_000L);
        // 59 hours is 2 days and 11 hours; the remainder is dropped.
        TimeCalendar later = TimeCalendar.fromMillis(start.getTimeInMillis() + 59 * HOUR);
        assertEquals(2, TimeCalendar.daysBetween(start, later));
        assertEquals(2, TimeCalendar.daysBetween(later, start));
        assertEquals(0, TimeCalendar.daysBetween(start,
                TimeCalendar.fromMillis(start.getTimeInMillis() + 23 * HOUR)));
        // A negative offset checks that the absolute value is taken: 400 days earlier gives 400.
        assertEquals(400, TimeCalendar.daysBetween(start,
                TimeCalendar.fromMillis(start.getTimeInMillis() - 400 * 24 * HOUR)));
    }
}
