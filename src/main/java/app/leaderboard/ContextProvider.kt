package app.leaderboard

import android.content.Context
import app.valtara.AppContextProvider

/** The context the live class leaderboard's lists are built with: the application's. */
object ContextProvider {
    fun get(): Context = AppContextProvider.getContext()
}
