package com.dornerio.tbapp.ca_module

import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import app.bookmarks.NewsCardPagerAdapter
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.models.currentAffair.NewsCard
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockWebServer
import android.content.SharedPreferences
import android.widget.ImageView
import app.goalstate.AppPreferences
import com.dornerio.tbapp.database.AppDatabase
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.allViews
import testjobs.findView
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** Saved news, opened as the legacy launcher opens it: the student's bookmarked notes from the server, newest first; a tapped card opens the bookmark viewer showing that card; a bookmark removed (confirmed in its dialog) is stored unsaved, leaves the list and is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class SavedNewsActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    private fun note(id: String, title: String, day: String) =
        """{"_id":"$id","en":{"title":"$title","value":"<p>About $title.</p>"},"hn":{"title":"","value":""},"image":"","servesOn":"$day",
           "createdOn":"20${day}T06:00:00.000Z","read":false,"isBookmarked":true,"backLink":"","video":""}"""

    /** Bookmarks are fetched from the server on the first read after install only; preferences outlive a test, so each test starts as a fresh install. */
    private fun firstRead() = (AppPreferences::class.java.getDeclaredField("prefs").apply { isAccessible = true }.get(null) as SharedPreferences)
        .edit().remove("user_bookmarks_loaded_from_server").commit()

    @Test
    fun theBookmarkedNotesAreListedNewestFirst() {
        val app = startLocalServer(server, mapOf("/api/v1/current-affairs/me/bookmarks" to
            """{"success":true,"message":"","data":{"notes":[${note("b1", "Rates held steady", "26-01-10")},${note("b2", "New metro line", "26-02-20")}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        firstRead()
        val screen = Robolectric.buildActivity(SavedNewsActivity::class.java).setup().get()
        val root = screen.window.decorView
        val list = findView<RecyclerView>(root)!!
        idleUntil { list.adapter != null && rowTexts(list).containsAll(listOf("Rates held steady", "New metro line")) }

        val rows = rowTexts(list) // cards cached by an earlier test in the run may come too
        assertTrue(rows.toString(), rows.indexOf("New metro line") in 0 until rows.indexOf("Rates held steady"))

        val position = (0 until list.adapter!!.itemCount).first { p ->
            list.scrollToPosition(p); idleUntil { list.findViewHolderForAdapterPosition(p) != null }
            "Rates held steady" in texts(list.findViewHolderForAdapterPosition(p)!!.itemView)
        }
        allViews(list.findViewHolderForAdapterPosition(position)!!.itemView).first { it.isClickable }.performClick() // the card, not its bookmark button
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(BookmarkViewActivity::class.java.name, opened.component!!.className)
        assertEquals(position, opened.getIntExtra("position", -1))

        val viewer = Robolectric.buildActivity(BookmarkViewActivity::class.java, opened).setup().get()
        val pager = findView<MyVerticalViewPager>(viewer.window.decorView)!!
        val shown = { (pager.adapter as NewsCardPagerAdapter).getItem(pager.currentItem) as NewsCard }
        idleUntil { pager.adapter!!.count == list.adapter!!.itemCount && shown().title == "Rates held steady" } // every card of the list (rows holds their texts)
        assertEquals("Rates held steady", shown().title)
    }

    @Test
    fun aRemovedBookmarkIsSentAndStoredUnsaved() {
        val app = startLocalServer(server, mapOf("/api/v1/current-affairs/me/bookmarks" to
            """{"success":true,"message":"","data":{"notes":[${note("b3", "Monsoon arrives early", "26-03-05")}]}}""",
            "/api/v1/current-affairs?" to """{"success":true,"message":"saved"}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        firstRead()
        val screen = Robolectric.buildActivity(SavedNewsActivity::class.java).setup().get()
        val list = findView<RecyclerView>(screen.window.decorView)!!
        idleUntil { list.adapter != null && "Monsoon arrives early" in rowTexts(list) }
        val position = (0 until list.adapter!!.itemCount).first { p ->
            list.scrollToPosition(p); idleUntil { list.findViewHolderForAdapterPosition(p) != null }
            "Monsoon arrives early" in texts(list.findViewHolderForAdapterPosition(p)!!.itemView)
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.card_bookmark).performClick()
        ShadowAlertDialog.getLatestAlertDialog().findViewById<android.view.View>(R.id.remove_tv).performClick()

        fun stored(): NewsCard? { var card: NewsCard? = null; thread { card = AppDatabase.getInstance().prinoVexDao.getAllNewsCards().firstOrNull { it._id == "b3" } }.join(); return card }
        idleUntil { stored()?.isBookmarked == false }
        assertFalse(stored()!!.isBookmarked)
        // The saved list, shown again from the stored cards, no longer has it (or is hidden when nothing else is saved).
        fun listed() = list.isShown && "Monsoon arrives early" in rowTexts(list)
        idleUntil { !listed() }
        assertFalse(listed())
        val post = generateSequence { server.takeRequest(1, TimeUnit.SECONDS) }.first { it.method == "POST" }
        assertEquals("/api/v1/current-affairs", post.requestUrl!!.encodedPath())
        assertEquals("""[{"nid":"b3","isbm":false}]""", post.requestUrl!!.queryParameter("ndata"))
    }
}
