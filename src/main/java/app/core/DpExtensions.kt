package app.core

/** This many dp in pixels of the screen's density, as the leaderboard rows size their avatars (see [dpToPx]). */
fun Int.dpToPx(): Int = dpToPx(this)
