package app.zaltetia

import android.content.Context
import app.gallavex.postZalteTiaExploredEvent

/** What the join button of the locked test series dialog records when it opens the join flow. */
object JoinNavigation {

    /** The ZalteTia explored event for the goal ([postZalteTiaExploredEvent]). */
    fun openJoin(goalName: String, context: Context, category: String, clickText: String) =
        postZalteTiaExploredEvent(goalName, context, category, clickText)
}
