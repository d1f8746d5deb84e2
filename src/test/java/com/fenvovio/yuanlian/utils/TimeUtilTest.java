/*
 * Plain JUnit tests of TimeUtil. Both server time forms, with a space or with 'T' and optional
 * milliseconds, must read as the same second, and the millisecond and display forms must follow
 * from it. Unreadable input must yield 0, -1 or the input unchanged. Countdowns are mm:ss under an
 * hour, hh:mm:ss from an hour up, and 00:00 for negative input.
 */
package com.fenvovio.yuanlian.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Server times as the lists, countdowns and chat read them. */
public class TimeUtilTest {

    @Test
    public void bothServerFormsReadAsTheSameMoment() {
        long seconds = TimeUtil.getSecondsFromDate("2026-03-01 08:30:15");
        assertEquals(seconds, TimeUtil.getSecondsFromDate("2026-03-01T08:30:15.123"));
        assertEquals(seconds * 1000, TimeUtil.getTimeMill("2026-03-01T08:30:15"));
        assertEquals("2026-03-01 08:30", TimeUtil.getAppointTime(seconds));
        assertEquals("2026-03-01 08:30:15", TimeUtil.cmTimeFormat("2026-03-01T08:30:15"));
        // Index 0 of getMMDDArr holds the month, 3 for March.
        assertEquals(3, TimeUtil.getMMDDArr("2026-03-01T08:30:15")[0]);
    }

    @Test
    public void unreadableTimesGiveTheMarkersTheCallersCheck() {
        assertEquals(0, TimeUtil.getSecondsFromDate("soon"));
        assertEquals(-1, TimeUtil.getTimeMill(null));
        assertEquals("soon", TimeUtil.cmTimeFormat("soon"));
    }

    @Test
    public void countdownsAndMessageTimes() {
        assertEquals("02:05", TimeUtil.getResidueTime(125));
        assertEquals("01:00:01", TimeUtil.getResidueTime(3601));
        assertEquals("00:00", TimeUtil.getResidueTime(-5));
        long now = System.currentTimeMillis();
        assertEquals(TimeUtil.getStringHHmm(now), TimeUtil.getTimeShowString(now, false));
        // A time 36 hours back is either yesterday or earlier, depending on the current time of
        // day, so both label forms are accepted.
        assertTrue(TimeUtil.getTimeShowString(now - 36L * 3600 * 1000, true).matches("昨天|\\d+月\\d+日"));
    }
}
