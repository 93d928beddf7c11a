package app.image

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
}
