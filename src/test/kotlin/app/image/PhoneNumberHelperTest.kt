package app.image

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneNumberHelperTest {
    @Test
    fun lastTenDigitsDropsTheCountryCodeAndRejectsShortNumbers() {
        assertEquals("9876543210", PhoneNumberHelper.lastTenDigits("+919876543210"))
        assertEquals("", PhoneNumberHelper.lastTenDigits("98765"))
        assertEquals("", PhoneNumberHelper.lastTenDigits(""))
    }

    /** A share rounded up to one decimal, as the course cards show it, on a device whose language writes decimals with a comma. */
    @Test
    fun aShareRoundsUpUnderACommaDecimalLocale() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(2.4, PhoneNumberHelper.formatter.format(2.31), 0.0)
        } finally {
            Locale.setDefault(before)
        }
    }
}
