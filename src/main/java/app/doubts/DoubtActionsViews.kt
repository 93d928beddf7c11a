package app.doubts

import android.view.View
import android.widget.TextView
import app.databinding2.AbstractDoubtAnswerBinding2
import com.dornerio.tbapp.resource_module.R

/**
 * The answer row's doubt actions that its binding does not map: the reply action and the note
 * shown once the answer's review is submitted, looked up in the row by id.
 */
class DoubtActionsViews(root: View) {
    val replyText: TextView = root.findViewById(R.id.reply_text)
    val reviewSubmittedText: TextView = root.findViewById(R.id.review_submitted_text)
}

/** The answer row's doubt actions (reply, review submitted). */
val AbstractDoubtAnswerBinding2.doubtActions: DoubtActionsViews
    get() = DoubtActionsViews(root)
