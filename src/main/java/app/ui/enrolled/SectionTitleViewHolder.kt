/*
 * Binds an enrolled-exams section header: the title comes from a string resource, and the showNew
 * flag chooses between showing an image and showing an action text that opens
 * EnrolledTestsActivity. create inflates the header layout and wraps its data binding in the
 * holder.
 */
package app.ui.enrolled

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemEnrolledExamsTitleBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.EnrolledTestsActivity
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType

class SectionTitleViewHolder(
    private val binding: ItemEnrolledExamsTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(sectionTitle: EnrolledExamsSectionTitleViewAllViewType) {
        // title holds a string resource id, which is resolved with the root view's context.
        binding.titleText.text = binding.root.context.getString(sectionTitle.title)

        if (sectionTitle.showNew) {
            binding.imageView.visibility = View.VISIBLE
            binding.actionText.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.GONE
            binding.actionText.visibility = View.VISIBLE
            // The listener is set only in this branch, but when showNew is true the action text is
            // GONE, so a listener left over from an earlier bind cannot be clicked.
            binding.actionText.setOnClickListener { onViewAllClick(this, it) }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SectionTitleViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view to its parent
            // itself.
            val binding = DataBindingUtil.inflate<ItemEnrolledExamsTitleBinding>(
                inflater,
                R.layout.item_enrolled_exams_title,
                viewGroup,
                false
            )
            return SectionTitleViewHolder(binding)
        }

        private fun onViewAllClick(holder: SectionTitleViewHolder, view: View) {
            // The clicked view is not used; the screen is started from the holder's own context.
            EnrolledTestsActivity.start(holder.binding.root.context)
        }
    }
}
