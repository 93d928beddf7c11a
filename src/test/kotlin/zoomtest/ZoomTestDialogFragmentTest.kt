/*
 * Opens a course quiz against a local server that serves the test's state, its responses and a
 * one-question paper whose text holds an image. It then finds the WebView showing that question.
 * The first test plays the page's tap through its JavaScript bridge and checks that the zoom
 * dialog shows the question's HTML with the image. The second shows the dialog directly with a
 * scheme-relative image URL and checks the HTML it loads.
 */
package zoomtest

import android.app.Activity
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.android.dailyquiz.attempt.DailyQuizAttemptActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.idleUntil
import testjobs.pointBaseApiAt
import testjobs.startLocalServer

/**
 * A question's image tapped in a course quiz: the page tells the screen through its "Android" bridge,
 * and the question's content opens on its own in the zoom dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ZoomTestDialogFragmentTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Only WebViews whose last loadDataWithBaseURL holds the question text count; a WebView never
     * loaded that way gives null data, which is read as empty.
     */
    private fun pages(activity: Activity) = allViews(activity.window.decorView).filterIsInstance<WebView>()
        .filter { "Capital of France?" in shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }.toList()

    @Test
    fun aTappedQuestionImageOpensZoomed() {
        // linkedMapOf keeps the routes in the written order, so the "q7?testLang" key comes before
        // the bare "q7?" key, which it also starts with.
        val app = startLocalServer(server, linkedMapOf(
            "/api/v2/tests/q7/state" to """{"success":true,"data":{"isActive":true,"remT":300,"currentQuestion":"s~1~q~1"}}""",
            "/api/v2/tests/q7/responses" to """{"success":true,"data":{}}""",
            "/api/v2/tests/q7?testLang" to """{"success":true,"data":{"_id":"q7","title":"Daily GK Quiz","duration":300,"languages":["English"],
                "sections":[{"title":"GK","qCount":1,"time":300,"questions":[
                {"_id":"x1","type":"mcq","posMarks":1,"negMarks":0,"en":{"value":"Capital of France? <img src='https://img/map.png'>","options":"1"}}]}]}}""",
            "/api/v2/tests/q7?" to """{"success":true,"data":{"remT":290}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        pointBaseApiAt(server)
        // A plain activity serves only as the caller of startCourseQuiz; the intent that call
        // starts is then used to build the quiz screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DailyQuizAttemptActivity.startCourseQuiz(host, "q7", "c1", "l1", "c1", "GK Course", false, "1", "Daily GK Quiz", "Quiz Analysis", true)
        val quiz = Robolectric.buildActivity(DailyQuizAttemptActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleUntil { pages(quiz).isNotEmpty() }

        // The page's question tap calls Android.onImageClicked(-1): the question itself, not an option.
        val page = pages(quiz).first()
        assertTrue("onclick=\"imageClicked(-1)\"" in shadowOf(page).lastLoadDataWithBaseURL.data)
        (shadowOf(page).getJavascriptInterface("Android") as QuestionPageJsBridge).onImageClicked(-1)
        idleUntil { quiz.supportFragmentManager.findFragmentByTag("ZoomTestContentDialogFragment")?.view != null }

        val zoom = quiz.supportFragmentManager.findFragmentByTag("ZoomTestContentDialogFragment") as ZoomTestDialogFragment
        val shown = allViews(zoom.requireView()).filterIsInstance<WebView>().map { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }.toList()
        assertTrue(shown.toString(), shown.any { "Capital of France?" in it && "https://img/map.png" in it })
    }

    @Test
    fun aSchemeRelativeImageUrlOpensOverHttps() {
        // No server is needed here, because the content is passed straight to newInstance.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ZoomTestDialogFragment.newInstance("//img/map.png", false).show(host.supportFragmentManager, "ZoomTestContentDialogFragment")
        idleUntil { host.supportFragmentManager.findFragmentByTag("ZoomTestContentDialogFragment")?.view != null }

        val zoom = host.supportFragmentManager.findFragmentByTag("ZoomTestContentDialogFragment")!!
        val shown = allViews(zoom.requireView()).filterIsInstance<WebView>().map { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }.toList()
        // The leading "//" gains "https:", and the URL is wrapped in an img tag capped at
        // max-width 100%, inside a single WebView.
        assertEquals(listOf("<img src=\"https://img/map.png\" style=\"max-width:100%\"/>"), shown)
    }
}
