package com.dornerio.tbapp.models.dnd

import androidx.annotation.StringRes
import com.dornerio.tbapp.models.misc.User

/**
 * The text box of a doubt, answer or comment being written: its text, its hint (details, a string
 * resource) and the users that can be mentioned.
 */
data class DoubtDescription(
    var description: String = "",
    @StringRes val details: Int
) {
    @get:StringRes
    val hint: Int get() = details
    var users: ArrayList<User>? = ArrayList()
}
