/*
 * Loads one test series section through the section view model, with a local server answering its
 * free tests, its first subsection's tests and the student's submissions. It checks the row list
 * that comes out: a title, the free tests, the section, then the subsection's tests, each marked
 * with its score or resumable state. It also checks that the submissions request asks about every
 * test listed.
 */
package app.sections2

import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.prefs.SavedTestStore
import com.dornerio.tbapp.resource_module.R
import com.google.gson.Gson
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import section.SectionTitle
import testjobs.idleUntil
import testjobs.startLocalServer

/** A test series section's tests: its free tests under their title, then its first subsection's tests, each marked attempted or resumable from the student's submissions. */
@RunWith(RobolectricTestRunner::class)
class SectionViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds JSON for a free test whose availability window runs well past the server's curTime.
     */
    private fun test(id: String) =
        """{"id":"$id","title":"Test $id","availFrom":"2026-01-01T00:00:00Z","availTill":"2030-01-01T00:00:00Z","isFree":true}"""

    @Test
    fun theSectionsFreeTestsAndSubsectionTestsAreListedWithTheirState() {
        // The keys include full query strings. The free tests are asked for with an empty
        // subSectionId and testType=free; the subsection's tests use sub1 and testType=all. Both
        // use skip 0 and limit 20, matching the bundle.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v1/test-series/ts1/tests/details?sectionId=s1&subSectionId=&testType=free&skip=0&limit=20" to
                """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"tests":[${test("f1")}]}}""",
            "/api/v1/test-series/ts1/tests/details?sectionId=s1&subSectionId=sub1&testType=all&skip=0&limit=20" to
                """{"curTime":"2026-12-01T10:00:00Z","success":true,"data":{"tests":[${test("t1")},${test("t2")}]}}""",
            "/api/v1/test-series/ts1/tests/submissions" to
                """{"curTime":"2026-12-01T10:00:00Z","data":{"submittedTests":[{"id":"t1","markScored":12.5,"isAttempted":true}],"resumableTests":["t2"]}}"""))
        // The saved test store is initialized with the app before the view model is built.
        SavedTestStore.initialize(app)
        // The last argument, 20, is bundle.limit; it is passed to fetchPage0 and shows up as
        // limit=20 in the served paths.
        val bundle = SectionBundle(0, "ts1", "all", false, 0, 20)
        val section = Gson().fromJson("""{"id":"s1","name":"Maths","subsections":[{"id":"sub1","name":"Algebra"},{"id":"sub2","name":"Geometry"}]}""", Section::class.java)
        val vm = SectionViewModelFactory(bundle, app).create(SectionViewModel::class.java)

        // After setSection, getCurrentSubsection is expected to return the first subsection, sub1,
        // which the URL above names.
        vm.setSection(section)
        vm.fetchPage0(bundle, section, vm.getCurrentSubsection()!!, 0, 0, bundle.limit)
        idleUntil { vm.itemsLiveData.value != null }

        val items = vm.itemsLiveData.value!!
        assertEquals(SectionTitle(R.string.free_tests), items[0])
        // The section object itself sits at index 2, between the free test and the subsection's
        // tests.
        assertEquals(section, items[2])
        val tests = listOf(items[1], items[3], items[4]).map { it as TestSeriesSectionTest }
        assertEquals(listOf("f1", "t1", "t2"), tests.map { it.id })
        // Only t1 appears in submittedTests, so only it carries a score, 12.5.
        assertEquals(listOf(null, 12.5, null), tests.map { it.submittedTest?.markScored })
        // t2 is the only id in resumableTests.
        assertEquals(listOf(false, false, true), tests.map { it.resumable })
        assertEquals(5, items.size)
        val submissions = (1..3).map { server.takeRequest().requestUrl!! }.single { it.encodedPath().endsWith("/submissions") }
        // The ids are joined in list order, free test first, so one submissions call covers both
        // lists.
        assertEquals("f1,t1,t2", submissions.queryParameter("testIds"))
    }
}
