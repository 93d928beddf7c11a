/*
 * Tests of NumberFormatUtils' compact counts and its one-decimal rounding.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class NumberFormatUtilsTest {
    @Test
    fun compactCountsKeepADecimalOnlyBelowTenUnits() {
        assertEquals("999", NumberFormatUtils.formatCompactCount(999))
        // 1,990 is 1.99 thousand, shown as 1.9: the decimal is cut, not rounded.
        assertEquals("1.9K+", NumberFormatUtils.formatCompactCount(1_990))
        // At ten thousand or more, no decimal is kept: 15,300 shows as 15K+.
        assertEquals("15K+", NumberFormatUtils.formatCompactCount(15_300))
        assertEquals("2.5M+", NumberFormatUtils.formatCompactCount(2_500_000))
    }

    @Test
    fun roundToOneDecimalRoundsThousandsHalfUp() {
        // 1,250 is 1.25 thousand, which rounds half up to 1.3.
        assertEquals(1.3, NumberFormatUtils.roundToOneDecimal(1250), 0.0)
    }
}
