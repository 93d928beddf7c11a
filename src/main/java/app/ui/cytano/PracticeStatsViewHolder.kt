/*
 * Fills the practice statistics row from the question stats through data binding, then shows or
 * hides the partial-correct count depending on the practice's containMAMCQ flag.
 */
package app.ui.cytano

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cytano.CytaNoAnalysisViewModel
import app.databinding5.PracticeStatsBinding
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisStatsViewType

class PracticeStatsViewHolder(context: Context, private val binding: PracticeStatsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The three views are found by id on itemView rather than through binding; the flag shows them
     * with VISIBLE or removes them from layout with GONE, and the else branch restores GONE on
     * recycled holders.
     */
    private fun setPartialCorrectVisibility(responses: CytaNoResponses) {
        if (responses.practiceInfoResponse.data.practice.containMAMCQ) {
            itemView.findViewById<TextView>(ViewIds.partial_correct_count_tv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.partial_correct_tv).visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.include5).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(ViewIds.partial_correct_count_tv).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.partial_correct_tv).visibility = View.GONE
            itemView.findViewById<View>(ViewIds.include5).visibility = View.GONE
        }
    }

    fun bind(t: CytaNoAnalysisViewModel?, viewType: CytaNoAnalysisStatsViewType) {
        binding.apply {
            this.setStats(viewType.cytaNoResponses.questionsStats)
            // Applies the new stats to the views now instead of on the next frame, so the row is
            // measured with current values.
            this.executePendingBindings()
            setPartialCorrectVisibility(viewType.cytaNoResponses)
        }
    }
}
