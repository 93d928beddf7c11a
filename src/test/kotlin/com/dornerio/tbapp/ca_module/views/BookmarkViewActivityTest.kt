/*
 * Reaches the bookmark viewer the way the saved-news list does. The local server serves two
 * bookmarked notes, the first-fetch flag is cleared, and the list's adapter is searched for the
 * chosen note's position, which is passed to BookmarkViewActivity.start. Once the viewer's pager
 * shows that note, the shadow text-to-speech engine is marked started and the note's speaker view
 * is clicked. The test then checks the text handed to synthesizeToFile.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.view.View
import android.speech.tts.TextToSpeech
import androidx.recyclerview.widget.RecyclerView
import app.bookmarks.NewsCardPagerAdapter
import app.goalstate.AppPreferences
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.ca_module.customViews.TextToSpeechHandler
import com.dornerio.tbapp.models.currentAffair.NewsCard
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.rowTexts
import testjobs.startLocalServer
import testjobs.texts

/** A saved note read aloud: in the bookmark viewer, opened at a note, its speaker button has the text-to-speech engine read that note's title and text. */
@RunWith(RobolectricTestRunner::class)
class BookmarkViewActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one note's JSON; day is yy-MM-dd and is prefixed with 20 for createdOn, so "26-05-01"
     * gives "2026-05-01T06:00:00.000Z".
     */
    private fun note(id: String, title: String, day: String) =
        """{"_id":"$id","en":{"title":"$title","value":"<p>About $title.</p>"},"hn":{"title":"","value":""},"image":"","servesOn":"$day",
           "createdOn":"20${day}T06:00:00.000Z","read":false,"isBookmarked":true,"backLink":"","video":""}"""

    @Test
    fun theSpeakerReadsTheNoteShown() {
        val app = startLocalServer(server, mapOf("/api/v1/current-affairs/me/bookmarks" to
            """{"success":true,"message":"","data":{"notes":[${note("v1", "Harbour reopened", "26-05-01")},${note("v2", "Rail fares cut", "26-05-09")}]}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        // Bookmarks come from the server on the first read after install (preferences outlive a test).
        (AppPreferences::class.java.getDeclaredField("prefs").apply { isAccessible = true }.get(null) as SharedPreferences)
            .edit().remove("user_bookmarks_loaded_from_server").commit()
        // Installs a package under the Google text-to-speech engine's name, so the device reports
        // that engine as present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.tts" })
        // As the saved news list opens the viewer on a card below its first (newest first; cards cached by an earlier test in the run may come too).
        val host = Robolectric.buildActivity(SavedNewsActivity::class.java).setup().get()
        val list = findView<RecyclerView>(host.window.decorView)!!
        idleUntil { list.adapter != null && rowTexts(list).containsAll(listOf("Rail fares cut", "Harbour reopened")) }
        val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds each adapter row into a fresh holder instead of scrolling, to find the row whose
        // texts include the note; cached cards from earlier tests can shift its index.
        val position = (0 until rows.itemCount).first { p -> "Harbour reopened" in texts(rows.createViewHolder(list, rows.getItemViewType(p)).also { rows.bindViewHolder(it, p) }.itemView) }
        BookmarkViewActivity.start(host, position)
        val viewer = Robolectric.buildActivity(BookmarkViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val pager = findView<MyVerticalViewPager>(viewer.window.decorView)!!
        val adapter = { pager.adapter as NewsCardPagerAdapter }
        // Waits until the pager holds as many cards as the list, sits on the chosen position and
        // has built that page's view, which the click below needs.
        idleUntil { adapter().count == rows.itemCount && pager.currentItem == position && adapter().getViewAt(position) != null }
        assertEquals("Harbour reopened", (adapter().getItem(pager.currentItem) as NewsCard).title)

        // A lambda, so the shadow is looked up afresh from the handler each time it is read.
        val engine = { shadowOf(TextToSpeechHandler.getTextToSpeech()) }
        engine().onInitListener.onInit(TextToSpeech.SUCCESS) // the engine has started
        adapter().getViewAt(position)!!.findViewById<View>(R.id.tts_rl).performClick()
        idleUntil { engine().lastSynthesizeToFileText != null }
        // The spoken text is the title, then ". ", then the note's value without its paragraph
        // tags.
        assertEquals("Harbour reopened. About Harbour reopened.", engine().lastSynthesizeToFileText)
    }
}
