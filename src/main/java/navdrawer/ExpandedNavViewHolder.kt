/*
 * Shows one section's row in the expanded drawer. bind copies the section name and the marked,
 * attempted and unattempted counts into four text views, and sets the progress bar from
 * sectionProgress. create inflates the layout without attaching it to the parent.
 */
package navdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ScoreSummaryBaseBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.test.R

class ExpandedNavViewHolder(private val binding: ScoreSummaryBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ExpandedNavItemData) {
        // The text fields don't match their view names: the section name goes in scoreSubtitle and
        // the marked count in scoreValue.
        binding.scoreSubtitle.text = item.sectionName
        binding.scoreValue.text = item.markedQuestions
        binding.scoreTitle.text = item.attemptedQuestions
        binding.scoreDetail.text = item.unattemptedQuestions
        binding.scoreProgress.progress = item.sectionProgress
    }

    companion object {
        val layoutRes: Int = R.layout.item_drawer_expanded_layout
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ExpandedNavViewHolder {
            val binding = DataBindingUtil.inflate<ScoreSummaryBaseBinding>(
                inflater!!,
                layoutRes,
                viewGroup,
                false
            )
            return ExpandedNavViewHolder(binding)
        }
    }
}
