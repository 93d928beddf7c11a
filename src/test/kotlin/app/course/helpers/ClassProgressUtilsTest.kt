/*
 * Tests of ClassProgressUtils: counting completed modules in one section id, and whether a module
 * is open at a given time.
 */
package app.course.helpers

import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A class's progress: completed modules of one section, and when a module opens. */
class ClassProgressUtilsTest {
    @Test
    fun onlyCompletedModulesOfTheAskedSectionCount() {
        // Section s1 appears twice, and s2 has its own completed module.
        val summary = Gson().fromJson(
            """{"sId":"c1","sections":[
                 {"id":"s1","modules":[{"id":"m1","status":"complete"},{"id":"m2","status":"started"}]},
                 {"id":"s2","modules":[{"id":"m3","status":"complete"}]},
                 {"id":"s1","modules":[{"id":"m4","status":"complete"}]}]}""",
            ClassSummary::class.java
        )

        // m1 and m4, both complete and both under s1, give 2. The started m2 and s2's m3 do not
        // count, and a null summary gives 0.
        assertEquals(2, ClassProgressUtils.countCompletedModules(summary, "s1"))
        assertEquals(0, ClassProgressUtils.countCompletedModules(null, "s1"))
    }

    @Test
    fun aModuleOpensOnlyAfterItsTimeUnlessForced() {
        val from = "2026-03-01T10:00:00Z"

        // A module is not open at exactly its start time, only after it.
        assertFalse(ClassProgressUtils.isAvailable(from, from))
        // One second after the start, the module is open.
        assertTrue(ClassProgressUtils.isAvailable("2026-03-01T10:00:01Z", from))
        // forceAvailable opens the module a month before its time.
        assertTrue(ClassProgressUtils.isAvailable("2026-02-01T10:00:00Z", from, forceAvailable = true))
    }
}
