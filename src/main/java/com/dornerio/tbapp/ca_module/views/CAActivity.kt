/*
 * Shows a news card screen and reads its notes aloud, driven by EventPlayNews events that arrive
 * on the default EventBus between onStart and onStop. On the first PLAY it lazily builds a
 * TTSEventsHandler. The handler's callbacks post UI work with runOnUiThread to NewsCardHelper,
 * which refreshes card state and progress, and to the NewsCardFragment, which scrolls to the note
 * being read. Two fields hold the session state: ttsHandler and currentNews. A null ttsHandler
 * means nothing is playing, and the stop, error, back-press and destroy paths clear it before the
 * shared media player and notification are released.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import app.bookmarks.NewsCardFragment
import app.bookmarks.NewsCardPagerAdapter
import app.goalstate.AppPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEventData
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ca_module.NewsCardHelper
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.TextToSpeechHandler
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MediaPlayerData
import com.dornerio.tbapp.ca_module.model.MediaPlayerHandler
import com.dornerio.tbapp.ca_module.model.MediaPlayerNotification
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler
import currentaffairs.BaseLoader as Loader
import de.greenrobot.event.EventBus

class CAActivity : BaseActivity() {

    /**
     * Non-null only while a playback session exists. The repeated-play filter and most callbacks
     * treat null as "nothing playing".
     */
    var ttsHandler: TTSEventsHandler? = null
    /**
     * The last event that passed the filter. Callbacks read its adapter and pos, and pos is kept
     * in step with the handler's current note.
     */
    var currentNews: EventPlayNews? = null
    /**
     * Assigned only in onStart, when the first fragment is a NewsCardFragment. Callbacks scroll
     * the list only through this reference.
     */
    var currentFragment: Fragment? = null
        private set
    /**
     * Filled from the "id" query parameter of the launching URI. Here it is only logged.
     */
    var newsId: String? = null

    /**
     * Stops with the flag true and drops the handler, so the next PLAY builds a new one. Without a
     * handler it does nothing.
     */
    private fun stopAndReleaseTts() {
        ttsHandler?.let {
            it.stopMediaPlayingCompletely(true)
            ttsHandler = null
        }
    }

    /**
     * Called from onCreate. It puts a fresh card fragment in the container first, then ends any
     * leftover playback.
     */
    private fun releaseResources() {
        showNewsFragment()
        stopAndReleaseTts()
    }

    /**
     * Skipping the transaction while finishing avoids committing fragments on an activity being
     * torn down. replace discards whatever fragment held the container.
     */
    private fun showNewsFragment() {
        if (isFinishing) {
            return
        }
        val newsCardFragment = NewsCardFragment.newInstance()
        supportFragmentManager.beginTransaction()
                .replace(R.id.ca_container_fl, newsCardFragment).commit()
    }

    /**
     * A missing intent or URI leaves newsId untouched. For a URI ending in ?id=42, newsId becomes
     * "42". Any exception during parsing is swallowed.
     */
    private fun readIdFromIntent() {
        val intent = intent
        if (intent == null) return
        val data = intent.data
        if (data == null) return
        try {
            newsId = data.getQueryParameter("id")
            if (newsId != null)
                Log.d("CAAPP", "ID = $newsId")
        } catch (e: Exception) {
        }
    }

    /**
     * The first press during playback only stops it with the flag false and clears the handler,
     * keeping the screen open. The next press, with no handler, shuts down text to speech,
     * releases the media player and finishes.
     */
    override fun onBackPressed() {
        if (ttsHandler != null) {
            ttsHandler!!.stopMediaPlayingCompletely(false)
            ttsHandler = null
            return
        } else {
            TextToSpeechHandler.init(this, SilentLoader("loader1"))
            TextToSpeechHandler.shutdown()
            MediaPlayerHandler.releaseMediaPlayer()
            finish()
        }
        super.onBackPressed()
    }

    /**
     * Tags crash reports with the stored email and mobile before reading the deep-link id and
     * showing the card fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ca)
        FirebaseCrashlytics.getInstance().setCustomKey("email", AppPreferences.getEmail())
        FirebaseCrashlytics.getInstance().setCustomKey("mobile", AppPreferences.getMobile())
        readIdFromIntent()
        releaseResources()
    }

    /**
     * Order: the notification goes first, then the handler is stopped and cleared, and only then
     * is the shared media player released.
     */
    override fun onDestroy() {
        MediaPlayerNotification.removeNotifNow()
        stopAndReleaseTts()
        MediaPlayerHandler.releaseMediaPlayer()
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread. The guard drops a PLAY only when the same pos is
     * already held, a handler exists, and the previous event was not STOP_WHILE_LOADING. For
     * example, a second PLAY tap on pos 3 during playback of pos 3 returns here.
     */
    fun onEventMainThread(event: EventPlayNews) {
        // Ignore a repeated play request for the note that is already being handled
        if (currentNews != null && currentNews!!.pos == event.pos
            && (ttsHandler != null) && event.action == EventPlayNews.Action.PLAY && currentNews!!.action != EventPlayNews.Action.STOP_WHILE_LOADING)
            return
        // Every accepted event replaces currentNews, stop actions included, so later callbacks
        // read this event's adapter and pos.
        currentNews = event

        when (event.action) {
            EventPlayNews.Action.PLAY -> {
                if (ttsHandler == null) {
                    // Built once per session from the event's notes and position. Each callback
                    // that touches views posts that work with runOnUiThread.
                    ttsHandler = object : TTSEventsHandler(this@CAActivity, currentNews!!.notes, currentNews!!.pos) {

                        override fun OnNewsInitialized(position: Int) {
                            if (currentNews == null) {
                                return
                            }
                            // Assumes the event carries a NewsCardPagerAdapter. Any other adapter
                            // type throws ClassCastException here.
                            val adapter = currentNews!!.adapter as NewsCardPagerAdapter
                            val cardView = adapter.getViewAt(position)
                            runOnUiThread {
                                NewsCardHelper.markCardInitialized(cardView, this@CAActivity)
                            }
                        }

                        override fun onPlayingNewsStatusChanged(
                            position: Int,
                            status: Int,
                            autoPlayEnabled: Boolean
                        ) {
                            // With the handler already cleared, the session is over, so this only
                            // removes the notification and refreshes the card at position.
                            if (ttsHandler == null) {
                                MediaPlayerNotification.removeNotifNow()
                                runOnUiThread {
                                    NewsCardHelper.refreshPlayState(this@CAActivity, currentNews, position)
                                }
                                return
                            }

                            // The note number is read before posting, so the scroll uses the note
                            // current when the callback fired.
                            val noteNum = ttsHandler!!.currentNoteNum
                            runOnUiThread {
                                // The type check also excludes null. pos is synced only when the
                                // card fragment is present.
                                if (currentFragment is NewsCardFragment && currentFragment != null) {
                                    (currentFragment as NewsCardFragment).scrollToPosition(noteNum)
                                    if (currentNews != null) {
                                        currentNews?.pos = noteNum
                                    }
                                }
                            }
                        }

                        override fun onPlayingNewsDataChanged(mediaPlayerData: MediaPlayerData?) {
                            if (ttsHandler == null) {
                                return
                            }
                            if (currentNews == null) {
                                return
                            }

                            // A change of playing data ends any auto-play state. onResume resets
                            // the same flag.
                            NewsCardHelper.isAutoPlaying = false

                            val noteNum = ttsHandler!!.currentNoteNum
                            runOnUiThread {
                                if (currentFragment is NewsCardFragment && currentFragment != null) {
                                    (currentFragment as NewsCardFragment).scrollToPosition(noteNum)
                                    currentNews?.pos = noteNum
                                }
                            }

                            runOnUiThread {
                                NewsCardHelper.updatePlayingData(this@CAActivity, mediaPlayerData, currentNews)
                            }
                        }

                        // Progress values are forwarded unchanged to the card view at position,
                        // together with the current event.
                        override fun onNewsProgressChanged(
                            position: Int,
                            isPlaying: Int,
                            currentPos: Int,
                            duration: Int,
                            progress: Int,
                            mediaPlayerData: MediaPlayerData?
                        ) {
                            if (currentNews == null)
                                return
                            val adapter = currentNews!!.adapter as NewsCardPagerAdapter
                            val cardView = adapter.getViewAt(position)
                            runOnUiThread {
                                NewsCardHelper.updateCardProgress(
                                    cardView, this@CAActivity,
                                    isPlaying, duration, currentPos, progress,
                                    mediaPlayerData, currentNews
                                )
                            }
                        }

                        override fun stoppedPlayingOneNote(position: Int) {
                            runOnUiThread {
                                NewsCardHelper.refreshPlayState(this@CAActivity, currentNews, position)
                            }
                        }

                        // The toast and notification removal are posted to the UI thread, while
                        // the handler is stopped and cleared immediately on the calling thread.
                        override fun onSomeErrorEncountered(errName: String?) {
                            runOnUiThread {
                                MediaPlayerNotification.removeNotifNow()
                                CACommon.showCustomToast(
                                    this@CAActivity,
                                    "Some error has occurred. Please report to support@helpdesk.example",
                                    false
                                )
                            }
                            if (ttsHandler != null) {
                                ttsHandler!!.stopMediaPlayingCompletely(false)
                                ttsHandler = null
                            }
                        }

                        override fun onSomeExceptionsEncountered(errName: String?) {
                        }

                        override fun onPreviousNoteFinished(position: Int, clicked: Boolean) {
                            runOnUiThread {
                                NewsCardHelper.refreshPlayState(this@CAActivity, currentNews, position)
                            }

                        }

                        // currentNews is copied into stoppedNews because the posted refresh runs
                        // after currentNews has been set to null below.
                        override fun onMediaPlayingStopped(position: Int, clicked: Boolean) {
                            if (currentNews != null) {
                                val adapter = currentNews!!.adapter
                            }
                            MediaPlayerNotification.removeNotifNow()
                            val stoppedNews = currentNews
                            runOnUiThread {
                                NewsCardHelper.refreshPlayState(this@CAActivity, stoppedNews, position)
                            }
                            // Clearing both fields ends the session. The next PLAY creates a new
                            // handler, and the repeated-play filter cannot match.
                            ttsHandler = null
                            currentNews = null
                        }

                        override fun onPlayerInit() {
                        }

                        override fun onSwipedNote(position: Int) {
                            runOnUiThread {
                                NewsCardHelper.refreshPlayState(this@CAActivity, currentNews, position)
                            }
                        }
                    }
                }
                // Playback (re)starts when there is no player, the player is idle, or the
                // handler's note differs from event.pos. It starts from the adapter's current
                // page, not event.pos. For example, if note 2 is playing and PLAY arrives for pos
                // 5, reading begins at whichever page the adapter shows.
                if (ttsHandler?.mediaPlayer == null
                    || (!ttsHandler!!.mediaPlayer.isPlaying)
                    || ttsHandler!!.currentNoteNum != event.pos
                ) {
                    ttsHandler!!.beginYo((currentNews!!.adapter as NewsCardPagerAdapter).currentPosition)
                }
            }
            // Ignored without a session. Otherwise the card is refreshed for the event's pos, the
            // notification is removed and the handler is released.
            EventPlayNews.Action.STOP_WHILE_LOADING -> {
                if (ttsHandler == null) return
                runOnUiThread {
                    NewsCardHelper.refreshPlayState(this@CAActivity, currentNews!!, currentNews!!.pos)
                }
                MediaPlayerNotification.removeNotifNow()
                ttsHandler!!.stopMediaPlayingCompletely(true)
                ttsHandler = null
            }
            // Stops with the flag true but keeps the ttsHandler reference. The handler's own
            // callbacks, such as onMediaPlayingStopped, are where it gets cleared.
            EventPlayNews.Action.STOP -> {
                if (ttsHandler == null) return
                MediaPlayerNotification.removeNotifNow()

                ttsHandler!!.stopMediaPlayingCompletely(true)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen always clears the auto-play flag.
        NewsCardHelper.isAutoPlaying = false
    }

    /**
     * Registering here means play events are received only while the activity is started. If a
     * session survived a stop, the card fragment is scrolled back to the handler's note and pos is
     * resynced.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        TextToSpeechHandler.load(this, SilentLoader("loader"), false)
        if (supportFragmentManager.fragments.size > 0 && supportFragmentManager.fragments[0] is NewsCardFragment) {
            currentFragment = supportFragmentManager.fragments[0]
            if (ttsHandler != null) {
                (supportFragmentManager.fragments[0] as NewsCardFragment).scrollToPosition(
                    ttsHandler!!.currentNoteNum
                )
                if (currentNews != null) {
                    currentNews!!.pos = ttsHandler!!.currentNoteNum
                }
            }
        }
    }

    /**
     * Unregisters before super so no events are delivered after the activity is stopped.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    companion object Launcher {

        /**
         * The analytics event is tracked only when given. The intent carries no data URI, so
         * readIdFromIntent leaves newsId null for launches through here.
         */
        fun launch(context: Context, analyticsEventData: AnalyticsEventData?) {
            analyticsEventData?.let {
                Analytics.trackEvent(it, context)
            }
            val intent = Intent(context, CAActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * A Loader whose start and end callbacks are empty, so text-to-speech loading reports nothing
     * back to this screen.
     */
    internal class SilentLoader(name: String) : Loader(name) {
        override fun startLoading() {

        }

        override fun endLoading(resultOK: Boolean) {

        }

    }
}
