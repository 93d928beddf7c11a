/*
 * Shows a bookmark fragment and plays its notes through text-to-speech or media playback, driven
 * by EventPlayNews events from the EventBus. Events are only delivered between onStart and onStop,
 * when the activity is registered on the bus. A PLAY event creates a TTSEventsHandler if none
 * exists. The handler's callbacks keep eventPlayNews.pos and the fragment's page in line with the
 * current note, and post highlight, progress and clear updates to the UI thread through
 * NewsCardHelper. STOP and STOP_WHILE_LOADING stop playback, and the back press either stops the
 * live handler or releases the shared speech engine and media player.
 */
package com.dornerio.tbapp.ca_module.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.bookmarks.BookmarkViewFragment
import app.bookmarks.NewsCardPagerAdapter
import com.dornerio.tbapp.ca_module.NewsCardHelper
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.TextToSpeechHandler
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MediaPlayerData
import com.dornerio.tbapp.ca_module.model.MediaPlayerHandler
import com.dornerio.tbapp.ca_module.model.MediaPlayerNotification
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler
import de.greenrobot.event.EventBus

class BookmarkViewActivity : AppCompatActivity() {

    /**
     * Null means no playback session; callbacks test it to see whether the session was already
     * torn down, and it is cleared on back press, on errors, on onMediaPlayingStopped and on
     * STOP_WHILE_LOADING.
     */
    var ttsHandler: TTSEventsHandler? = null
    /**
     * Set only by the first event received, so every read outside onEventMainThread is guarded
     * with isInitialized.
     */
    lateinit var eventPlayNews: EventPlayNews
    lateinit var fragmentChangeListener: OnFragmentChangeListener
    /**
     * Assigned in onCreate; stays null after recreation if the restored fragment is not a
     * BookmarkViewFragment.
     */
    var currentFragment: Fragment? = null
        private set

    companion object BookmarkViewLauncher {
        /**
         * The "position" extra is read back in onCreate, which falls back to 0 when it is absent.
         */
        fun start(context: Context, position: Int) {
            val intent = Intent(context, BookmarkViewActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // A live session is only stopped and dropped here; the shared speech engine and media
        // player are released only when no handler exists.
        if (ttsHandler != null) {
            ttsHandler?.stopMediaPlayingCompletely(false)
            ttsHandler = null
        } else {
            TextToSpeechHandler.shutdown(this, PrimaryLoader())
            TextToSpeechHandler.release()
            MediaPlayerHandler.releaseMediaPlayer()
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_bookmark)
        // On recreation the fragment manager restores the fragment itself, so a second one is not
        // added; currentFragment and fragmentChangeListener are taken from the restored one.
        if (savedInstanceState == null) {
            val bundle = Bundle()
            val position: Int = intent.getIntExtra("position", 0)
            bundle.putInt("position", position)
            val fragment = BookmarkViewFragment.newInstance()
            currentFragment = fragment
            fragmentChangeListener = fragment
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()

        } else {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            // After recreation fragmentChangeListener stays uninitialized unless the restored
            // fragment has this type.
            if (fragment is BookmarkViewFragment) {
                currentFragment = fragment
                fragmentChangeListener = fragment
            }
        }
        ttsHandler?.let {
            it.stopMediaPlayingCompletely(true)
            ttsHandler = null
        }
    }


    ///events

    fun onEventMainThread(ep: EventPlayNews) {
        // Ignores a repeated PLAY for the note already stored while a handler is alive, e.g. two
        // PLAY events for pos 3 in a row; a stored STOP_WHILE_LOADING lets the second PLAY
        // through.
        if (::eventPlayNews.isInitialized && eventPlayNews.pos == ep.pos && ttsHandler != null && ep.action == EventPlayNews.Action.PLAY && eventPlayNews.action != EventPlayNews.Action.STOP_WHILE_LOADING) {
            return
        }

        // Every event that passes the guard replaces the stored event, so the callbacks below
        // always read the latest adapter and notes.
        eventPlayNews = ep

        when (eventPlayNews.action) {
            EventPlayNews.Action.PLAY -> {
                // The handler is built from the notes and pos of the PLAY event that created it;
                // later PLAY events reuse it until it is set back to null.
                if (ttsHandler == null) {
                    ttsHandler = object : TTSEventsHandler(this, eventPlayNews.notes, eventPlayNews.pos) {

                        override fun onPlayingNewsDataChanged(mediaData: MediaPlayerData) {
                            // Callbacks can still arrive after the session was dropped or before
                            // an event was stored, so they stop here in that case.
                            if (ttsHandler == null || !::eventPlayNews.isInitialized) {
                                return
                            }
                            NewsCardHelper.isAutoPlaying = false

                            if (currentFragment is BookmarkViewFragment) {
                                ttsHandler?.let {
                                    // The page is read on the callback thread and captured, so the
                                    // posted scroll uses the note number from the moment of the
                                    // callback.
                                    val page = it.currentNoteNum
                                    runOnUiThread {
                                        (currentFragment as? BookmarkViewFragment)?.scrollToPage(page)
                                    }
                                    eventPlayNews.pos = it.currentNoteNum
                                }
                            }

                            runOnUiThread {
                                NewsCardHelper.showPlayingNewsOnUi(this@BookmarkViewActivity, mediaData, eventPlayNews)
                            }
                        }

                        override fun onPlayingNewsStatusChanged(
                            pos: Int,
                            status: Int,
                            swiped: Boolean
                        ) {
                            // With no handler the session has ended, so the notification is
                            // removed and the note card is reset instead of scrolling.
                            if (ttsHandler == null) {
                                MediaPlayerNotification.removeNotifNow()
                                runOnUiThread {
                                    NewsCardHelper.clearNoteOnUi(
                                        this@BookmarkViewActivity,
                                        eventPlayNews,
                                        pos
                                    )
                                }
                                return
                            }

                            if (currentFragment is BookmarkViewFragment) {
                                ttsHandler?.let {
                                    val page = it.currentNoteNum
                                    runOnUiThread {
                                        (currentFragment as? BookmarkViewFragment)?.scrollToPage(page)
                                    }

                                    if (::eventPlayNews.isInitialized) {
                                        eventPlayNews.pos = it.currentNoteNum
                                    }
                                }
                            }

                        }

                        override fun onSomeExceptionsEncountered(status: String) {

                        }

                        // Any error removes the notification, shows a toast and ends the session,
                        // so the next PLAY builds a new handler.
                        override fun onSomeErrorEncountered(status: String) {
                            runOnUiThread {
                                MediaPlayerNotification.removeNotifNow()
                                CACommon.showCustomToast(
                                    this@BookmarkViewActivity,
                                    "Some error has occurred. Please report to support@mail.example",
                                    false
                                )
                            }
                            if (ttsHandler != null) {
                                ttsHandler?.stopMediaPlayingCompletely(false)
                                ttsHandler = null
                            }
                        }

                        override fun stoppedPlayingOneNote(pos: Int) {
                            runOnUiThread {
                                NewsCardHelper.clearNoteOnUi(
                                    this@BookmarkViewActivity, eventPlayNews, pos
                                )
                            }
                        }

                        override fun onPlayerInit() {

                        }

                        // Clearing the field here means a PLAY after playback has finished creates
                        // a fresh handler instead of reusing this one.
                        override fun onMediaPlayingStopped(pos: Int, stopped: Boolean) {
                            MediaPlayerNotification.removeNotifNow()
                            runOnUiThread {
                                NewsCardHelper.clearNoteOnUi(
                                    this@BookmarkViewActivity, eventPlayNews, pos
                                )
                            }
                            ttsHandler = null
                        }

                        override fun OnNewsInitialized(pos: Int) {
                            if (!::eventPlayNews.isInitialized) {
                                return
                            }
                            // The adapter must be a NewsCardPagerAdapter or the cast throws; the
                            // view is looked up on the callback thread, and only the highlight is
                            // posted to the UI thread.
                            val imageCardView =
                                (eventPlayNews.adapter as NewsCardPagerAdapter).getViewAt(pos)
                            runOnUiThread {
                                NewsCardHelper.highlightCardOnUi(
                                    imageCardView, this@BookmarkViewActivity
                                )
                            }
                        }

                        override fun onSwipedNote(pos: Int) {
                            runOnUiThread {
                                NewsCardHelper.clearNoteOnUi(this@BookmarkViewActivity, eventPlayNews, pos)
                            }
                        }

                        override fun onPreviousNoteFinished(pos: Int, main: Boolean) {
                            runOnUiThread {
                                NewsCardHelper.clearNoteOnUi(this@BookmarkViewActivity, eventPlayNews, pos)
                            }
                        }

                        override fun onNewsProgressChanged(
                            pos: Int,
                            progress: Int,
                            secondaryProgress: Int,
                            duration: Int,
                            mediaStatus: Int,
                            mediaPlayerData: MediaPlayerData
                        ) {
                            if (!::eventPlayNews.isInitialized) {
                                return
                            }
                            // Same cast and lookup as OnNewsInitialized; progress,
                            // secondaryProgress, duration and status are passed through unchanged
                            // to the UI update.
                            val imageCardView =
                                (eventPlayNews.adapter as NewsCardPagerAdapter).getViewAt(pos)
                            runOnUiThread {
                                NewsCardHelper.updateProgressOnUi(
                                    imageCardView,
                                    this@BookmarkViewActivity,
                                    progress,
                                    duration,
                                    secondaryProgress,
                                    mediaStatus,
                                    mediaPlayerData,
                                    eventPlayNews
                                )
                            }
                        }
                    }
                }

                // Avoids restarting when the player is already playing the note this event asks
                // for.
                if (ttsHandler?.mediaPlayer?.isPlaying == true && ttsHandler?.currentNoteNum == ep.pos) {
                    return
                }

                // Starts from the pager's currentPosition rather than ep.pos, so a PLAY for pos 2
                // while the pager shows page 5 passes 5.
                ttsHandler?.beginYo((eventPlayNews.adapter as NewsCardPagerAdapter).currentPosition)
            }

            EventPlayNews.Action.STOP -> {
                // STOP keeps the handler reference, so a later PLAY for the same pos can be
                // dropped by the guard at the top of this method.
                if (ttsHandler == null) return
                MediaPlayerNotification.removeNotifNow()
                ttsHandler?.stopMediaPlayingCompletely(true)
            }
            // Unlike STOP, the handler is discarded, and the stored action makes the duplicate
            // guard let the next PLAY through.
            EventPlayNews.Action.STOP_WHILE_LOADING -> {
                if (ttsHandler == null) return
                MediaPlayerNotification.removeNotifNow()
                ttsHandler?.stopMediaPlayingCompletely(true)
                ttsHandler = null
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration must happen before any event can reach onEventMainThread; the speech engine
        // is initialized with a SecondaryLoader on every start.
        EventBus.getDefault().register(this)
        TextToSpeechHandler.initialize(this, SecondaryLoader(), false)
        // If a session survived while the activity was stopped, the pager is moved to the note
        // being played and the stored position is brought up to date.
        ttsHandler?.let {
            if (currentFragment is BookmarkViewFragment) {
                (currentFragment as BookmarkViewFragment).scrollToPage(it.currentNoteNum)

                if (::eventPlayNews.isInitialized) {
                    eventPlayNews.pos = it.currentNoteNum
                }
            }
        }
    }

    override fun onStop() {
        // Unregistering before super.onStop stops EventBus events from reaching the activity while
        // it is not visible.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
