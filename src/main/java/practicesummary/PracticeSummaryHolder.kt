/*
 * Shows the practice tab's summary row as a string resource followed by the student's total
 * attempt count.
 */
package practicesummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.response.PracticeSummary

/**
 * The practice tab's attempt summary row: how many questions the student has attempted in the
 * subject.
 */
class PracticeSummaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val summaryTv: TextView = itemView.findViewById(R.id.practiceSummaryTv)

    fun bind(data: PracticeSummary) {
        // A missing summary or a missing count both fall back to 0. For example, a null summary
        // shows the question_attempted text followed by ": 0".
        val attempts = data.summary?.totalAttempts ?: 0
        summaryTv.text = "${itemView.context.getString(R.string.question_attempted)}: $attempts"
    }

    companion object {
        /**
         * create inflates this layout without attaching it, since the RecyclerView adds the row
         * itself.
         */
        val layoutRes: Int = R.layout.item_practice_summary

        @Suppress("UNUSED_PARAMETER")
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager): PracticeSummaryHolder =
            PracticeSummaryHolder(inflater.inflate(layoutRes, parent, false))
    }
}
