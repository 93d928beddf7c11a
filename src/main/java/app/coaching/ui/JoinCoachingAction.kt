package app.coaching.ui

import android.content.Context
import kotlin.jvm.internal.Lambda
import mitaro.CoachingInfo
import mitaro.Educator

/**
 * Tracks the join click and, when coaching info is present, hands its id and name to [onJoin].
 */
internal class JoinCoachingAction(
    private val coaching: Educator,
    private val info: CoachingInfo?,
    private val context: Context,
    private val onJoin: (String, String) -> Unit
) : Lambda<Unit>(0), () -> Unit {

    /**
     * The event is tracked even without coaching info, using an empty coaching name; onJoin runs
     * only when info is present.
     */
    override fun invoke() {
        trackCoachingEvent(coaching.name, info?.name ?: "", context, "JoinZalteTia", "join zalteTia")
        if (info != null) {
            onJoin(info.goalId ?: "", info.name ?: "")
        }
    }
}
