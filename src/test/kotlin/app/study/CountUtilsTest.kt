/*
 * Checks student count formatting: null gives an empty string, counts below a thousand stay as
 * they are, and larger counts become "k" or "Lac".
 */
package app.study

import org.junit.Assert.assertEquals
import org.junit.Test

class CountUtilsTest {
    @Test
    fun studentCountsRoundUpToThousandsAndLakhs() {
        assertEquals("", CountUtils.formatStudentCount(null))
        assertEquals("999", CountUtils.formatStudentCount(999))
        // 1001 is 1.001 thousand and shows as 1.1k, so the value is rounded up to one decimal
        // place.
        assertEquals("1.1k", CountUtils.formatStudentCount(1001))
        assertEquals("2.5 Lac", CountUtils.formatStudentCount(250000))
    }
}
