/*
 * Drives the scholarship test detail view model and its activity against a local mock server that
 * answers three endpoints: the scholarship, its promo and the list of scholarship tests. The view
 * model tests check the order and content of the merged item list. The activity tests check the
 * rendered texts, which activity a tap starts, the registration request body, and recovery through
 * the retry buttons of the error and not-found pages. Each test supplies its own responses, and
 * the server is shut down after each one.
 */
package app.scholarship.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTestHeading
import com.dornerio.tbapp.models.scholarshipTest.TbSelectScholarshipTestHeading
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.scholarship_module.scholarshipTest.ScholarshipTestDetailActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R as UiR
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.startLocalServer
import testjobs.texts

/** A scholarship test's page: the test with its reward, image and promoted course for the goal, then the other scholarship tests without it. */
@RunWith(RobolectricTestRunner::class)
class ScholarshipTestDetailTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server. stop()
     * shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * The view model folds three responses into one row list: the test from the scholarship call,
     * enriched with the reward, the image and the promo's first course, and then the other
     * scholarship tests.
     */
    @Test
    fun theTestComesFirstWithItsCourseAndTheOtherTestsFollow() {
        val app = startLocalServer(server, mapOf(
            "/api/v1/scholarship/sch1/promo" to """{"success":"true","curTime":"2026-01-01T00:00:00Z","data":{"classes":[{"_id":"c1","titles":"Banking","cost":499,"oldCost":999}]}}""",
            "/api/v1/scholarship/sch1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"isRegistered":true,
                "test":{"_id":"t1","title":"Mega Test","scholarshipId":"sch1"},"scholarship":{"rewardTitle":"Win big","image":"sch.png"}}}""",
            "/api/v1/tests/scholarship" to """{"success":true,"curTime":"2026-01-02T00:00:00Z","data":{"tests":[
                {"_id":"t1","title":"Mega Test","scholarshipId":"sch1"},{"_id":"t2","title":"Mini Test","scholarshipId":"sch2"}]}}"""))
        // Built straight from the app's resources, without a factory.
        val vm = ScholarshipTestDetailViewModel(app.resources)

        vm.getScholarshipTestDetail("sch1", "g1", "Bank PO", "Super Coaching")
        idleUntil { vm.detailResult.value is RequestResult.Success }

        val items = (vm.detailResult.value as RequestResult.Success).data as List<*>
        // The first row is the shown test, with isRegistered from the data, the image and
        // rewardTitle from scholarship, and the course id, name and cost 499 from the first promo
        // class (not oldCost 999).
        val test = items[0] as TestSeriesSectionTest
        assertEquals("t1", test.id)
        assertTrue(test.isRegistered)
        assertEquals("sch.png", test.image)
        assertEquals("Win big", test.rewardTitle)
        assertEquals(listOf("c1", "Banking", 499), listOf(test.courseId, test.courseName, test.cost))
        assertEquals(listOf("g1", "Bank PO"), listOf(test.goalId, test.goalTitle))
        // The row right after the test is the previous-winners heading, titled from the app's
        // string resources.
        assertEquals(app.getString(R.string.prev_winners), (items[1] as ScholarshipTestHeading).title)
        // The other tests are found as the row after the TbSelectScholarshipTestHeading rather
        // than at a fixed index, so rows added between them do not break the test.
        val others = items[items.indexOfFirst { it is TbSelectScholarshipTestHeading } + 1] as ScholarshipTest
        assertEquals(listOf("t2"), others.data.tests!!.map { it.id })
        assertEquals(listOf("g1"), others.data.tests!!.map { it.goalId })
        // All three requests are taken without assuming their order. single then fails unless
        // exactly one of them went to the tests endpoint.
        val testsRequest = (1..3).map { server.takeRequest().requestUrl!! }.single { it.encodedPath() == "/api/v1/tests/scholarship" }
        // The tests list is asked for with servesFrom=goalSubs.
        assertEquals("goalSubs", testsRequest.queryParameter("servesFrom"))
    }

    /** A scholarship that promotes no course: its page still lists the test first. */
    @Test
    fun aScholarshipWithNoCourseStillListsItsTest() {
        // The promo has an empty classes array and the tests list is empty, so the only content
        // left is the test itself.
        val app = startLocalServer(server, mapOf(
            "/api/v1/scholarship/sch1/promo" to """{"success":"true","curTime":"2026-01-01T00:00:00Z","data":{"classes":[]}}""",
            "/api/v1/scholarship/sch1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"isRegistered":true,
                "test":{"_id":"t1","title":"Mega Test","scholarshipId":"sch1"},"scholarship":{"rewardTitle":"Win big","image":"sch.png"}}}""",
            "/api/v1/tests/scholarship" to """{"success":true,"curTime":"2026-01-02T00:00:00Z","data":{"tests":[]}}"""))
        val vm = ScholarshipTestDetailViewModel(app.resources)

        vm.getScholarshipTestDetail("sch1", "g1", "Bank PO", "Super Coaching")
        idleUntil { vm.detailResult.value.let { it is RequestResult.Success || it is RequestResult.Error } }

        val items = (vm.detailResult.value as RequestResult.Success).data as List<*>
        assertEquals("t1", (items[0] as TestSeriesSectionTest).id)
    }

    /** Opened as the scholarship list's row opens it: the card with Register and its course, reward, winners, reasons, other tests, FAQ (a tall screen lays out every row); the course button opens the course, Register registers for the test, the back arrow leaves the page. */
    @Test
    @Config(qualifiers = "h4000dp")
    fun thePageShowsItsRowsItsCourseOpensAndRegisterSignsTheStudentUp() {
        // Here registration is served, isRegistered is false so the card offers Register, and the
        // scholarship carries marketing, previous winners and an FAQ entry for the rows checked
        // below.
        val app = startLocalServer(server, mapOf(
            "/api/v2/students/module-register" to """{"success":true}""",
            "/api/v1/scholarship/sch1/promo" to """{"data":{"classes":[{"_id":"c1","titles":"Banking","cost":499}]}}""",
            "/api/v1/scholarship/sch1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"isRegistered":false,
                "test":{"_id":"t1","title":"Mega Test","scholarshipId":"sch1","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z",
                    "startTime":"2026-01-10T10:00:00Z","endTime":"2026-01-10T12:00:00Z","questionCount":100,"duration":60,"totalMark":200,"registeredCount":1200,"target":[]},
                "scholarship":{"image":"sch.png","rewardMarketing":{"title":"Worth a lot"},
                    "prevWinners":{"attended":"50000","scholsWon":"300","images":["a.png"]},"faq":[{"header":"Who can take it?","content":"Everyone"}]}}}""",
            "/api/v1/tests/scholarship" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"tests":[
                {"_id":"t2","title":"Mini Test","scholarshipId":"sch2","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z","startTime":"2026-01-20T10:00:00Z","endTime":"2026-01-20T12:00:00Z"}]}}"""))
        // Every activity test below builds the same six extras for t1 under sch1 and goal g1.
        val intent = Intent(app, ScholarshipTestDetailActivity::class.java).putExtra("test_id", "t1").putExtra("test_name", "Mega Test")
            .putExtra("scholarship_id", "sch1").putExtra("fromScreen", "Super Coaching").putExtra("goal_id", "g1").putExtra("goal_title", "Bank PO")
        // Robolectric's setup() drives the activity through create, start and resume, which
        // triggers the page's loads.
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().get()
        // The FAQ answer is the last expected text, so seeing it means the rows have been bound
        // down to the end.
        idleUntil { texts(activity.window.decorView).contains("Everyone") }

        // "1200 registered" comes from registeredCount, "Worth ₹499, free" from the promo cost,
        // and "300" and "50000" from scholsWon and attended. The three "why participate" texts are
        // not in any response.
        val shown = listOf("Register", "Banking", "1200 registered", "Worth ₹499, free", "Worth a lot", "Prev winners", "300", "50000",
            "Why participate scholarship test", "Win scholarships", "Live competition", "Mini Test", "FAQ", "Who can take it?", "Everyone")
        // Filtering down to the expected strings and dropping repeats checks both that each one is
        // shown and that they come in this order in texts' output; any other text on screen is
        // ignored.
        assertEquals(shown, texts(activity.window.decorView).filter { it in shown }.distinct())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the card's tap guard
        allViews(activity.window.decorView).first { it.id == UiR.id.view_course_cl && it.hasOnClickListeners() }.performClick() // the card's course button (the banner above has a view of that id too)
        // peekNextStartedActivity only looks at the recorded start without taking it.
        // nextStartedActivity on the next line consumes it.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val course = shadowOf(app).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, course.component!!.className)
        // The course screen gets a VelviRaStartParams under startBundle whose courseId is the
        // promo's first class.
        assertEquals("c1", course.getParcelableExtra<VelviRaStartParams>("startBundle")!!.courseId)
        allViews(activity.window.decorView).first { it.id == UiR.id.scholarship_register_cl }.performClick()
        val registering = { r: RecordedRequest -> r.path!!.startsWith("/api/v2/students/module-register") }
        // Waits until the recorded requests include a registration, then picks that request out of
        // them.
        val register = requestsUntil(server) { it.any(registering) }.first(registering)
        // The body names the test id t1 with type liveTest, not the scholarship id.
        assertEquals("""{"mid":"t1","mType":"liveTest"}""", register.body.readUtf8())
        idleUntil { texts(activity.window.decorView).contains("Registered") }
        // Register, Registering and Registered all begin with "Regist". Taking the first such text
        // checks that the button itself now reads Registered and that no stale label sits before
        // it.
        assertEquals("Registered", texts(activity.window.decorView).first { it.startsWith("Regist") })
        // The page's back arrow leaves it.
        allViews(activity.window.decorView).first { it.id == UiR.id.toolbar_navigation_iv }.performClick()
        // After the back arrow is tapped, the activity reports that it is finishing.
        assertEquals(true, activity.isFinishing)
    }

    /** A live scholarship test the student hasn't attempted: its button reads Start now and opens the test's questions, instructions first. */
    @Test
    @Config(qualifiers = "h4000dp")
    fun startNowOpensTheLiveTestWithItsInstructions() {
        // The server time lies inside the test's start-to-end window and the student is
        // registered, so the card's button is expected to read Start now.
        val app = startLocalServer(server, mapOf(
            "/api/v1/scholarship/sch1/promo" to """{"data":{"classes":[{"_id":"c1","titles":"Banking","cost":499}]}}""",
            "/api/v1/scholarship/sch1" to """{"success":true,"curTime":"2026-01-10T11:00:00Z","data":{"isRegistered":true,
                "test":{"_id":"t1","title":"Mega Test","scholarshipId":"sch1","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z",
                    "startTime":"2026-01-10T10:00:00Z","endTime":"2026-01-10T12:00:00Z","target":[]},"scholarship":{"image":"sch.png"}}}""",
            "/api/v1/tests/scholarship" to """{"success":true,"curTime":"2026-01-10T11:00:00Z","data":{"tests":[]}}"""))
        val intent = Intent(app, ScholarshipTestDetailActivity::class.java).putExtra("test_id", "t1").putExtra("test_name", "Mega Test")
            .putExtra("scholarship_id", "sch1").putExtra("fromScreen", "Super Coaching").putExtra("goal_id", "g1").putExtra("goal_title", "Bank PO")
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.window.decorView).contains("Start now") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the card's tap guard
        // Start now lives on the same view id as Register, so one button serves both states.
        allViews(activity.window.decorView).first { it.id == UiR.id.scholarship_register_cl }.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val test = shadowOf(app).nextStartedActivity
        assertEquals(TestQuestionsActivity::class.java.name, test.component!!.className)
        assertEquals("t1", test.getStringExtra("test_id"))
        // Passing false as the default means the assertion holds only if the extra is actually set
        // to true.
        assertTrue(test.getBooleanExtra("show_instructions", false))
    }

    /**
     * A page whose first load fails shows the server-error state, and that state's retry loads the
     * page again.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    fun afterAServerErrorRetryShowsTheTest() {
        // The scholarship is not served at first: the page's request fails.
        val answers = linkedMapOf<String, String>()
        // The same mutable map is handed to the server and filled in later. The retry only
        // succeeds because the server reads this map when each request arrives.
        val app = startLocalServer(server, answers)
        val intent = Intent(app, ScholarshipTestDetailActivity::class.java).putExtra("test_id", "t1").putExtra("test_name", "Mega Test")
            .putExtra("scholarship_id", "sch1").putExtra("fromScreen", "Super Coaching").putExtra("goal_id", "g1").putExtra("goal_title", "Bank PO")
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().get()
        val error = activity.findViewById<View>(UiR.id.empty_state_error_container)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)

        // The server-error state's retry asks again, and the page lists the other test.
        answers["/api/v1/scholarship/sch1/promo"] = """{"data":{"classes":[{"_id":"c1","titles":"Banking","cost":499}]}}"""
        // Only the scholarship's image is given, with no marketing, winners or FAQ; the other
        // test's title is enough to show the reload worked.
        answers["/api/v1/scholarship/sch1"] = """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"isRegistered":false,
            "test":{"_id":"t1","title":"Mega Test","scholarshipId":"sch1","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z",
                "startTime":"2026-01-10T10:00:00Z","endTime":"2026-01-10T12:00:00Z","questionCount":100,"duration":60,"totalMark":200,"registeredCount":1200,"target":[]},
            "scholarship":{"image":"sch.png"}}}"""
        answers["/api/v1/tests/scholarship"] = """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"tests":[
            {"_id":"t2","title":"Mini Test","scholarshipId":"sch2","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z","startTime":"2026-01-20T10:00:00Z","endTime":"2026-01-20T12:00:00Z"}]}}"""
        error.findViewById<View>(UiR.id.retry).performClick()
        idleUntil { texts(activity.window.decorView).contains("Mini Test") }
        assertTrue(texts(activity.window.decorView).contains("Mini Test"))
        // Once the reload succeeds, the error container is hidden again.
        assertEquals(View.GONE, error.visibility)
    }

    /** Register, when the server fails the registration: the button reads Register again, so the student can try again. */
    @Test
    @Config(qualifiers = "h4000dp")
    fun aFailedRegistrationShowsRegisterAgain() {
        // module-register is not served: the registration request fails.
        val app = startLocalServer(server, mapOf(
            "/api/v1/scholarship/sch1/promo" to """{"data":{"classes":[{"_id":"c1","titles":"Banking","cost":499}]}}""",
            "/api/v1/scholarship/sch1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"isRegistered":false,
                "test":{"_id":"t1","title":"Mega Test","scholarshipId":"sch1","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z",
                    "startTime":"2026-01-10T10:00:00Z","endTime":"2026-01-10T12:00:00Z","target":[]},"scholarship":{"image":"sch.png"}}}""",
            "/api/v1/tests/scholarship" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"tests":[]}}"""))
        // The scholarship has isRegistered false, so the button starts as Register.
        val intent = Intent(app, ScholarshipTestDetailActivity::class.java).putExtra("test_id", "t1").putExtra("test_name", "Mega Test")
            .putExtra("scholarship_id", "sch1").putExtra("fromScreen", "Super Coaching").putExtra("goal_id", "g1").putExtra("goal_title", "Bank PO")
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().get()
        idleUntil { texts(activity.window.decorView).contains("Register") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the card's tap guard
        allViews(activity.window.decorView).first { it.id == UiR.id.scholarship_register_cl }.performClick()
        val registering = { r: RecordedRequest -> r.path!!.startsWith("/api/v2/students/module-register") }
        // Only waits until the registration request has been sent; its body is not inspected here.
        requestsUntil(server) { it.any(registering) }
        // The lambda re-reads the screen on every call and returns the first label beginning
        // "Regist".
        val cta = { texts(activity.window.decorView).first { it.startsWith("Regist") } }
        // Registering is the in-progress label. Waiting for it to change lets the check below see
        // the label after the failure: back to Register, not Registered.
        idleUntil { cta() != "Registering" }
        assertEquals("Register", cta())
    }

    /** A scholarship the server has no test for yet shows the not-found page; its retry, once the server has it, shows the test and the not-found page goes. */
    @Test
    @Config(qualifiers = "h4000dp")
    fun afterTheNotFoundPageRetryShowsTheTestAlone() {
        // The scholarship call succeeds but has null data, which the page is expected to treat as
        // a missing test and answer with the not-found view.
        val answers = linkedMapOf(
            "/api/v1/scholarship/sch1/promo" to """{"data":{"classes":[{"_id":"c1","titles":"Banking","cost":499}]}}""",
            "/api/v1/scholarship/sch1" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":null}""",
            "/api/v1/tests/scholarship" to """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"tests":[]}}""")
        val app = startLocalServer(server, answers)
        val intent = Intent(app, ScholarshipTestDetailActivity::class.java).putExtra("test_id", "t1").putExtra("test_name", "Mega Test")
            .putExtra("scholarship_id", "sch1").putExtra("fromScreen", "Super Coaching").putExtra("goal_id", "g1").putExtra("goal_title", "Bank PO")
        val activity = Robolectric.buildActivity(ScholarshipTestDetailActivity::class.java, intent).setup().get()
        // The not-found view's visibility is checked before and after the retry.
        val notFound = activity.findViewById<View>(UiR.id.includeTestNotFound)
        idleUntil { notFound.visibility == View.VISIBLE }

        // Overwriting the entry in the shared map changes what the server answers on the next
        // request.
        answers["/api/v1/scholarship/sch1"] = """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"isRegistered":false,
            "test":{"_id":"t1","title":"Mega Test","scholarshipId":"sch1","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z",
                "startTime":"2026-01-10T10:00:00Z","endTime":"2026-01-10T12:00:00Z","questionCount":100,"duration":60,"totalMark":200,"registeredCount":1200,"target":[]},
            "scholarship":{"image":"sch.png"}}}"""
        answers["/api/v1/tests/scholarship"] = """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"tests":[
            {"_id":"t2","title":"Mini Test","scholarshipId":"sch2","availFrom":"2025-12-01T00:00:00Z","availTill":"2026-02-01T00:00:00Z","startTime":"2026-01-20T10:00:00Z","endTime":"2026-01-20T12:00:00Z"}]}}"""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the retry's tap guard
        // The retry button is searched inside the not-found view.
        notFound.findViewById<View>(UiR.id.retry_btn).performClick()
        idleUntil { texts(activity.window.decorView).contains("Mini Test") }
        // Once the test is shown, the not-found view is expected to be hidden again.
        assertEquals(View.GONE, notFound.visibility)
    }
}
