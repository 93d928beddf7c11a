package navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import savedmodule.SavedModuleChannel

/**
 * Opens a saved item's video or notes screen: the (context, CourseVideoActivityParams) pair goes to
 * the saved module's channel, whose receiver (initSavedValtaRa) launches the course video screen.
 */
object CourseVideoNavigator {

    fun navigateTo(request: Pair<Any, Any>) {
        // The channel is unbuffered, so send waits for the receiver; launching keeps the caller
        // from blocking.
        CoroutineScope(Dispatchers.Default).launch {
            SavedModuleChannel.getChannel().send(request)
        }
    }
}
