/*
 * Robolectric tests of NameUtils: display names, truncation to eleven letters plus an ellipsis,
 * and initials.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NameUtilsTest {
    @Test
    fun aDisplayNameIsTheFirstWordOrTheMailboxOfAnEmail() {
        assertEquals("Rahul", NameUtils.getDisplayName("rahul kumar"))
        // With an email, the part before the @ is used and capitalized, dots kept.
        assertEquals("Rahul.k", NameUtils.getDisplayName("rahul.k@mail.com"))
    }

    @Test
    fun longNamesAreCutToElevenCharactersAndAnEllipsis() {
        assertEquals("Abcdefghijk...", NameUtils.truncateName("abcdefghijklmnop"))
        // The 16-letter name is cut to its first eleven letters plus "...", while the 14-letter
        // one is kept whole; both are capitalized.
        assertEquals("Abcdefghijklmn", NameUtils.truncateName("abcdefghijklmn"))
    }

    @Test
    fun initialsTakeTheFirstLetterOfEachWord() {
        assertEquals("RK", NameUtils.getInitials(" Rahul Kumar "))
        // Surrounding spaces are ignored, and a blank name gives an empty string.
        assertEquals("", NameUtils.getInitials("  "))
    }
}
