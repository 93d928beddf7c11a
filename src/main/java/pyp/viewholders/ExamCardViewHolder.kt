/*
 * Builds and binds the exam rows of the paper search results. createViewHolder inflates the card,
 * and bind makes a tap open the year-wise papers screen for the bound exam.
 */
package pyp.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.test.R
import databinding.PypSearchExamCardBinding

/**
 * An exam found by the paper search; a tap opens that exam's papers year by year.
 */
class ExamCardViewHolder(
    private val context: Context,
    private val binding: PypSearchExamCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(target: Target) {
        // The listener captures this bind's target, so a recycled holder opens the exam it was
        // last bound to.
        binding.root.setOnClickListener {
            // The title is null when the target has no properties. The exam id is passed as it
            // stands.
            IndividualYearWisePaperActivity.start(context, target.id, target.properties?.title)
        }
    }

    companion object {
        fun createViewHolder(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ExamCardViewHolder {
            // Inflated with attachToRoot false, which leaves adding the card to the RecyclerView.
            val binding: PypSearchExamCardBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.pyp_search_exam_card,
                parent,
                false
            )
            return ExamCardViewHolder(context, binding)
        }
    }
}
