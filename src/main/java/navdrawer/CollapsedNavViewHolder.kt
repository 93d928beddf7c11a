/*
 * Shows one section's row in the collapsed drawer. bind copies the section name and the marked,
 * attempted and unattempted counts into four text views, and sets the progress bar from
 * sectionProgress. create inflates the layout without attaching it to the parent.
 */
package navdrawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ProgressInfoBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.test.R

class CollapsedNavViewHolder(private val binding: ProgressInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CollapsedNavItemData) {
        // The text fields don't match their view names: the section name goes in valueText and the
        // marked count in subtitleText.
        binding.valueText.text = item.sectionName
        binding.subtitleText.text = item.markedQuestions
        binding.titleText.text = item.attemptedQuestions
        binding.percentText.text = item.unattemptedQuestions
        binding.progressBar.progress = item.sectionProgress
    }

    companion object {
        val layoutRes: Int = R.layout.item_drawer_collapsed_layout
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CollapsedNavViewHolder {
            val binding = DataBindingUtil.inflate<ProgressInfoBinding>(
                inflater!!,
                layoutRes,
                viewGroup,
                false
            )
            return CollapsedNavViewHolder(binding)
        }
    }
}
