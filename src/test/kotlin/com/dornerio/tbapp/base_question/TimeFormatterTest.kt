/*
 * Checks that formatTime gives 125 seconds as 02:05 or worded as 2min 5sec, and that 45 has no
 * minutes.
 */
package com.dornerio.tbapp.base_question

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFormatterTest {
    @Test
    fun aTimerShowsAPaddedClockOrAWordedDuration() {
        assertEquals("02:05", TimeFormatter.formatTime(125, false))
        assertEquals("45sec", TimeFormatter.formatTime(45, true))
        assertEquals("2min 5sec", TimeFormatter.formatTime(125, true))
    }
}
