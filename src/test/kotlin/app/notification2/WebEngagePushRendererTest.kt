/*
 * Renders pushes through WebEngagePushRenderer in a Robolectric app and inspects what the
 * NotificationManager then holds. Each render posts a notification under the numeric value of its
 * id. The test inflates both its collapsed and expanded RemoteViews into real views to read their
 * texts, timer and banner image. Each test first initialises AppPreferences and a test
 * WorkManager, and the WorkManager delegate is cleared afterwards.
 */
package app.notification2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testjobs.useTestWorkManager
import testjobs.webEngagePush

/**
 * The three custom push styles show what the push carries: the timers their title, text and a
 * running countdown (the expanded one also the banner image), the banner its image.
 */
@RunWith(RobolectricTestRunner::class)
class WebEngagePushRendererTest {

    @After
    fun reset() = WorkManagerImpl.setDelegate(null)

    @Test
    fun eachPushStyleShowsItsViews() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppPreferences.init(app)
        useTestWorkManager(app)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun render(ui: String, id: String): Pair<View, View> {
            WebEngagePushRenderer().onRender(app, webEngagePush("Mock test tonight", "Starts at <b>8</b>",
                "UI" to ui, "id" to id, "channelId" to "3", "time" to "5"))
            // The notification is found by the id turned to an Int, and single fails if none or
            // more than one has that id. That is why each style is rendered under its own id: 11,
            // 12 and 13.
            val shown = manager.activeNotifications.single { it.id == id.toInt() }.notification
            // RemoteViews.apply inflates the layout into a new View against the given parent
            // without attaching it, so the result can be searched by id.
            fun RemoteViews.shown() = apply(app, FrameLayout(app))
            return shown.contentView.shown() to shown.bigContentView.shown()
        }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        fun View.timerRuns() = findViewById<Chronometer>(R.id.timer).let { it.visibility == View.VISIBLE && it.isCountDown }

        for ((ui, id) in listOf("1" to "11", "3" to "13")) {
            val (collapsed, expanded) = render(ui, id)
            for (views in listOf(collapsed, expanded)) {
                // The body is sent with bold tags, and a TextView's text as a String keeps only
                // its characters. "Starts at 8" therefore shows the tags were read as markup and
                // not printed literally.
                assertEquals(listOf("Mock test tonight", "Starts at 8"), listOf(views.text(R.id.title_tv), views.text(R.id.subtitle_tv)))
                assertEquals(true, views.timerRuns())
            }
            if (ui == "3") assertNotNull(expanded.findViewById<ImageView>(R.id.banner_iv).drawable)
        }
        val (collapsed, expanded) = render("2", "12")
        assertNotNull(collapsed.findViewById<ImageView>(R.id.banner_iv).drawable)
        assertNotNull(expanded.findViewById<ImageView>(R.id.banner_iv).drawable)
    }

    /** A push whose custom data has a value that is not a number where one is read (here the id) is left to the SDK to show. */
    @Test
    fun aPushWithANonNumericIdIsLeftToTheSdk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppPreferences.init(app)
        useTestWorkManager(app)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        assertFalse(WebEngagePushRenderer().onRender(app, webEngagePush("Mock test tonight", "Starts at 8",
            "UI" to "1", "id" to "mock-1", "channelId" to "3", "time" to "5")))
        // onRender returning false together with no active notification shows the renderer gave up
        // before posting anything.
        assertEquals(0, manager.activeNotifications.size)
    }
}
