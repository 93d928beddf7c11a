package com.dornerio.tbapp.ca_module.model

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import app.bookmarks.BookmarkActions

/**
 * Posted on the event bus when the listen button of a news card is tapped: play or stop reading
 * the notes aloud, starting at position pos. pos follows the note being read.
 */
class EventPlayNews(
    val notes: ArrayList<Any>,
    var pos: Int,
    val view: View?,
    val action: Action,
    val adapter: PagerAdapter,
    val listener: BookmarkActions
) {
    enum class Action {
        PLAY,
        STOP,
        STOP_WHILE_LOADING
    }
}
