package com.dornerio.tbapp.models.savedItems

import androidx.annotation.Keep

/** A chapter in the saved items filter: its id, title, how many items are saved in it, and whether it is ticked. */
@Keep
class SavedItemChapter {
    var id: String = ""
    var title: String? = null
    var count: String? = null
    var selected: Boolean = false
}
