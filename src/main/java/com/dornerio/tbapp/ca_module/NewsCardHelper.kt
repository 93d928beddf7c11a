package com.dornerio.tbapp.ca_module

import android.content.Context
import android.view.View
import app.bookmarks.NewsCardPagerAdapter
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MediaPlayerData

/**
 * Shows the read-aloud state on the news cards of the current-affairs screens: the listen button
 * (tts_rl) of a card is activated once its note is ready to play and selected while it plays; a
 * card that stops goes back to idle. Called on the UI thread by CAActivity and
 * BookmarkViewActivity from their TTSEventsHandler callbacks.
 */
object NewsCardHelper {

    /** True while the player moves on to the next note by itself; cleared when a note's data arrives. */
    @JvmStatic
    var isAutoPlaying: Boolean = false

    private fun listenButton(cardView: View?): View? = cardView?.findViewById(R.id.tts_rl)

    private fun cardAt(news: EventPlayNews?, position: Int): View? =
        (news?.adapter as? NewsCardPagerAdapter)?.getViewAt(position)

    /** The note of this card is loaded and about to play. */
    @JvmStatic
    fun markCardInitialized(cardView: View?, context: Context) {
        listenButton(cardView)?.isActivated = true
    }

    /** The card at position no longer plays: its listen button goes back to idle. */
    @JvmStatic
    fun refreshPlayState(context: Context, news: EventPlayNews?, position: Int) {
        listenButton(cardAt(news, position))?.let {
            it.isSelected = false
            it.isActivated = false
        }
    }

    /** The player moved to the note in data: that card shows playing. */
    @JvmStatic
    fun updatePlayingData(context: Context, data: MediaPlayerData?, news: EventPlayNews?) {
        if (data == null) return
        listenButton(cardAt(news, data.position))?.let {
            it.isActivated = true
            it.isSelected = data.isPlaying
        }
    }

    /**
     * Progress of the note on cardView: isPlaying is 1 while audio plays; the button's content
     * description tells how far (percent of duration) the note has been read.
     */
    @JvmStatic
    fun updateCardProgress(
        cardView: View?,
        context: Context,
        isPlaying: Int,
        duration: Int,
        currentPos: Int,
        progress: Int,
        data: MediaPlayerData?,
        news: EventPlayNews?
    ) {
        val button = listenButton(cardView) ?: return
        button.isActivated = true
        button.isSelected = isPlaying == 1
        val percent = if (duration > 0) (currentPos.toLong() * 100 / duration).toInt() else progress
        button.contentDescription = "$percent%"
    }

    // The bookmarks screen calls the same steps under these names.

    @JvmStatic
    fun highlightCardOnUi(cardView: View?, context: Context) = markCardInitialized(cardView, context)

    @JvmStatic
    fun clearNoteOnUi(context: Context, news: EventPlayNews?, position: Int) =
        refreshPlayState(context, news, position)

    @JvmStatic
    fun showPlayingNewsOnUi(context: Context, data: MediaPlayerData?, news: EventPlayNews?) =
        updatePlayingData(context, data, news)

    @JvmStatic
    fun updateProgressOnUi(
        cardView: View?,
        context: Context,
        isPlaying: Int,
        duration: Int,
        currentPos: Int,
        progress: Int,
        data: MediaPlayerData?,
        news: EventPlayNews?
    ) = updateCardProgress(cardView, context, isPlaying, duration, currentPos, progress, data, news)
}
