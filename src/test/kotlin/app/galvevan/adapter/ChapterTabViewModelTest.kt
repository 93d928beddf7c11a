/*
 * Checks the chapter lessons view model and fragment against canned server replies. A view model
 * is built on a repository using the test app's resources, a load call is made, and its LiveData
 * is watched until a final RequestResult arrives before the data is read. The landing list is
 * flat: each section that has lessons contributes its title followed by its lesson cards. The
 * bookmark case mounts the real lessons fragment in a plain activity, then checks the save POST's
 * body and the icon's selected state.
 */
package app.galvevan.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.galvevan.chapter.ChapterRepository
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.bundle.ChapterLessonsBundle
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.request.SectionRequest
import com.dornerio.tbapp.network.RequestResult
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testjobs.allViews
import testjobs.idleUntil
import testjobs.requestsUntil
import testjobs.shownViewReading
import testjobs.startLocalServer
import testjobs.tapOn

/** A chapter's lessons tab in the study module: each section's title, then its lessons with their progress; a lesson card's bookmark saves the lesson. */
@RunWith(RobolectricTestRunner::class)
class ChapterTabViewModelTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theChaptersLessonsAreListedBySection() {
        // Three sections: the middle one has no lessons, and the second lesson has no
        // completedModulesCount.
        val app = startLocalServer(server, mapOf("/api/v2/study-tab/subjects/sub1/chapters/ch1/sections" to """{"success":true,"data":{"sections":[
            {"_id":"s1","properties":{"title":"Basics"},"lessons":[{"_id":"l1","sectionId":"s1","properties":{"name":"Ratios"},"modules":[{},{},{}],"completedModulesCount":2}]},
            {"_id":"s2","properties":{"title":"Empty"},"lessons":[]},
            {"_id":"s3","properties":{"title":"Advanced"},"lessons":[{"_id":"l2","sectionId":"s3","properties":{"name":"Mixtures"},"modules":[{}]}]}]}}"""))
        val viewModel = ChapterTabViewModel(ChapterRepository(app.resources))

        viewModel.loadLandingScreenData(SectionRequest("sub1", "ch1"), "Ratio and proportion")
        idleUntil { viewModel.getLandingState().value is RequestResult.Success }

        // The empty section s2 yields neither a title nor a card, so the list runs Basics, card
        // l1, Advanced, card l2, which is why the titles sit at indices 0 and 2.
        val items = (viewModel.getLandingState().value as RequestResult.Success<*>).data as List<*>
        assertEquals(LandingScreenTitle("Basics"), items[0])
        assertEquals(LandingScreenTitle("Advanced"), items[2])
        val cards = listOf(items[1], items[3]).map { it as VerticalCard }
        assertEquals(listOf("l1", "l2"), cards.map { it.id })
        assertEquals(listOf("Ratios", "Mixtures"), cards.map { it.title })
        // With a completed count the subtitle reads completed/total, and without one it gives only
        // the module total; 2 of 3 is 66.7 per cent, which shows as 67, while the missing count
        // gives 0.
        assertEquals(listOf("2/3 activities", "1 activity"), cards.map { it.subTitle })
        assertEquals(listOf(67, 0), cards.map { it.progress })
        // Each card carries the title of its own section as className.
        assertEquals(listOf("Basics", "Advanced"), cards.map { it.className })
        assertEquals(4, items.size)
        val path = server.takeRequest().path!!
        // The expected isStudentFilter is read from a fresh SectionRequest's default, so this
        // check follows that default; skip 0 with limit 100 is the first page.
        assertTrue(path, path.startsWith("/api/v2/study-tab/subjects/sub1/chapters/ch1/sections?isStudentFilter=${SectionRequest().isStudentFilter}&skip=0&limit=100"))
    }

    /** The chapter failing to load (here the server has no such chapter), the chapter's state reports the failure, which the chapter page and its tabs observe. */
    @Test
    fun aChapterThatFailsToLoadReportsTheFailure() {
        // With an empty map no path has an answer, which is how this chapter comes to fail.
        val app = startLocalServer(server, mapOf())
        val viewModel = ChapterTabViewModel(ChapterRepository(app.resources))

        viewModel.loadChapterData("sub1", "ch1")
        // The state is null before the load and Loading while it runs, so the wait ends only on a
        // final result; the assertion message prints whatever state that is.
        idleUntil { viewModel.getChapterDataState().value.let { it != null && it !is RequestResult.Loading<*> } }

        assertTrue(viewModel.getChapterDataState().value.toString(), viewModel.getChapterDataState().value is RequestResult.Error<*>)
    }

    /**
     * The qualifier gives a 360 by 800 dp screen on which the card and its bookmark are laid out
     * and can be tapped.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aLessonCardsBookmarkTappedSavesTheLesson() {
        val save = "/api/v1/saved-entities/lessons"
        startLocalServer(server, mapOf("/api/v2/study-tab/subjects/sub1/chapters/ch1/sections" to """{"success":true,"data":{"sections":[
            {"_id":"s1","properties":{"title":"Basics"},"lessons":[{"_id":"l1","sectionId":"s1","properties":{"name":"Ratios"},"modules":[{},{},{}],"completedModulesCount":2}]}]}}""",
            save to """{"success":true}"""))
        // A bare AppCompatActivity hosts the fragment, so only the lessons tab is on screen.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = controller.get()
        // The lessons tab's page, as the chapter page builds it.
        val lessons = ChapterLessonFragment.newInstance(bundleOf("pageBundle" to ChapterLessonsBundle("sub1", "ch1")), ChapterFragment())
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, lessons).commitNow()
        // Waiting for the lesson's name on screen ensures the sections reply is bound to a card
        // before the bookmark is looked up.
        idleUntil { shownViewReading("Ratios") != null }

        // The lesson card's bookmark icon, touched where it shows.
        val bookmark = allViews(page.window.decorView).first { it.id == R.id.bookmarkIv && it.isShown }
        tapOn(bookmark)
        // The same predicate is used twice: once to keep collecting requests until a save POST
        // arrives, then to keep only the save POSTs, so a repeated save would push the count above
        // one.
        val saves = requestsUntil(server) { reqs -> reqs.any { it.method == "POST" && it.path!!.startsWith(save) } }.filter { it.method == "POST" && it.path!!.startsWith(save) }
        assertEquals("lesson saves", 1, saves.size)
        val body = saves[0].body.readUtf8()
        // The raw JSON body is checked only for the lesson id field.
        assertTrue(body, body.contains("\"lid\":\"l1\""))
        assertTrue("the bookmark shows saved", bookmark.isSelected)
        controller.pause().stop().destroy()
    }
}
