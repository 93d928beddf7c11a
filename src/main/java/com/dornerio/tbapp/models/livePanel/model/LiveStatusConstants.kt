package com.dornerio.tbapp.models.livePanel.model

/** What a live test card offers, from its times and whether the student registered. */
object LiveStatusConstants {
    const val REGISTER = 0
    const val REGISTERED = 1
    const val START = 2
    const val CHECK = 3
    const val VIEW_RESULT = 4
    const val TIMEOVER = 5
}
