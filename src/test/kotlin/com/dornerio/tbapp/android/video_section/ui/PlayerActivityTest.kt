/*
 * Checks that a row of the current-affairs videos fragment starts the player with the right
 * YouTube id. The fragment is hosted in a bare FragmentActivity, and its list fills from the mock
 * videos answer. The first row is created and bound by hand so that its video container can be
 * clicked. The started intent is replayed into PlayerActivity, whose private player field is read
 * by reflection once it is set.
 */
package com.dornerio.tbapp.android.video_section.ui

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.currentaffairs.CurrentAffairsVideosFragment
import app.youtube.VideoPlayerActivity
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.base.LocaleManager
import com.google.android.youtube.player.YouTubePlayer
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testjobs.findView
import testjobs.idleUntil
import testjobs.startLocalServer

/** A current-affairs video tapped in its tab opens the player, which plays that video's YouTube id. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTappedCurrentAffairsVideoPlays() {
        // The single current-affairs video carries only a watch URL; the id expected later is that
        // URL's v parameter.
        val app = startLocalServer(server, mapOf("/api/v2_1/entities/videos" to
            """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"categories":{},"videos":{
               "current-affairs":[{"id":"v1","name":"Week 1","url":"https://www.youtube.com/watch?v=Ab3_efGhIjk","startTime":"2026-11-01T10:00:00Z","duration":600}]}}}"""))
        BaseUiChannels.localeManager = LocaleManager(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists before the wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CurrentAffairsVideosFragment()).commitNow()
        // Looked up on each call, because the list's adapter is set only after the videos load.
        fun list() = findView<RecyclerView>(host.window.decorView)!!
        idleUntil { (list().adapter?.itemCount ?: 0) > 0 }
        val list = list()
        // Creates and binds a holder for position 0 straight from the adapter, assuming view type
        // 0, so the row can be used without laying out the list. The cast lets bindViewHolder take
        // the created holder.
        val row = list.adapter!!.let { it.createViewHolder(list, 0).also { h -> (it as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(h, 0) } }

        // The click goes to the row's video container, which is what starts the player.
        row.itemView.findViewById<android.view.View>(com.dornerio.tbapp.R.id.video_container).performClick()
        val screen = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val player = VideoPlayerActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        // The player field stays null until the player is ready, so the test waits for it to be
        // set.
        idleUntil { player.get(screen) != null }

        val playing = player.get(screen) as YouTubePlayer
        assertTrue(playing.isPlaying)
        // The id the player got is the v parameter of the row's URL.
        assertEquals("Ab3_efGhIjk", playing.javaClass.getDeclaredField("videoId").apply { isAccessible = true }.get(playing))
    }
}
