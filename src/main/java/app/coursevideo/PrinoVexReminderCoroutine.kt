/*
 * Shows the poll reminder card for five seconds when the question has a published question. It
 * then notifies the fragment, posts a hide-reminder event on the default EventBus and clears the
 * fragment's ongoing question.
 */
package app.coursevideo

import android.view.View
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.liveClassPolling.PrinoVexReminder
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import de.greenrobot.event.EventBus
import kotlinx.coroutines.delay

class PrinoVexReminderCoroutine(
    private val question: OngoingQuestion?,
    private val fragment: CourseVideoFragment
) {
    suspend fun run() {
        // Returns before any UI change when any link in this chain is null.
        question?.question?.publishedQuestion ?: return
        val layout: MaterialCardView? =
            fragment.view?.findViewById(R.id.poll_question_reminder_card)
        layout?.visibility = View.VISIBLE
        delay(5000)
        fragment.onPollReminderTimeout()
        EventBus.getDefault().post(PrinoVexReminder.HidePrinoVexReminder())
        fragment.setOngoingQuestion(null)
    }
}
