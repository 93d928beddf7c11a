/*
 * Fills a row of up to four value and caption slots from a TalvaRenFeatures list. bind caps the
 * list, makes each slot's labels and dividers visible or gone according to how many entries
 * remain, then writes each entry's first value with a trailing plus and its second as the caption.
 * The companion inflates the row layout without attaching it, leaving attachment to the
 * RecyclerView.
 */
package app.talvaren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TimelineBaseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenFeatures

class TalvaRenFeaturesViewHolder(val binding: TimelineBaseBinding) :

    RecyclerView.ViewHolder(binding.root) {


    /**
     * Entry i fills slot i: index 0 goes to the title and subtitle labels, which are never hidden,
     * and indices 1 to 3 go to the detail/footer, status/count and time/date pairs.
     */
    fun bind(course: TalvaRenFeatures) {

        // Entries beyond the fourth have no slot; the shorter sub-list is assigned back to the
        // model, so the caller's object holds at most four entries afterwards.
        if (course.list.size > 4){
            course.list = course.list.subList(0,4)
        }

        // Hides the labels and dividers for unused slots and shows those of the used ones, so a
        // recycled holder that once hid labels shows them again.
        when(course.list.size){
            // With one entry only the title and subtitle remain, and every divider and other label
            // is gone.
            1 -> {
                binding.firstDivider.visibility = View.GONE
                binding.thirdDivider.visibility = View.GONE
                binding.secondDivider.visibility = View.GONE
                binding.detailLabel.visibility = View.GONE
                binding.footerLabel.visibility = View.GONE
                binding.statusLabel.visibility = View.GONE
                binding.countLabel.visibility = View.GONE
                binding.timeLabel.visibility = View.GONE
                binding.dateLabel.visibility = View.GONE
            }

            2 -> {
                binding.firstDivider.visibility = View.VISIBLE
                binding.detailLabel.visibility = View.VISIBLE
                binding.footerLabel.visibility = View.VISIBLE
                binding.thirdDivider.visibility = View.GONE
                binding.secondDivider.visibility = View.GONE
                binding.statusLabel.visibility = View.GONE
                binding.countLabel.visibility = View.GONE
                binding.timeLabel.visibility = View.GONE
                binding.dateLabel.visibility = View.GONE
            }

            3->{
                binding.firstDivider.visibility = View.VISIBLE
                binding.thirdDivider.visibility = View.VISIBLE
                binding.detailLabel.visibility = View.VISIBLE
                binding.footerLabel.visibility = View.VISIBLE
                binding.statusLabel.visibility = View.VISIBLE
                binding.countLabel.visibility = View.VISIBLE
                binding.secondDivider.visibility = View.GONE
                binding.timeLabel.visibility = View.GONE
                binding.dateLabel.visibility = View.GONE
            }

            else->{
                // Dividers and labels are restored for a full row because a recycled holder may
                // have hidden them earlier.
                binding.firstDivider.visibility = View.VISIBLE
                binding.thirdDivider.visibility = View.VISIBLE
                binding.secondDivider.visibility = View.VISIBLE
                binding.detailLabel.visibility = View.VISIBLE
                binding.footerLabel.visibility = View.VISIBLE
                binding.statusLabel.visibility = View.VISIBLE
                binding.countLabel.visibility = View.VISIBLE
                binding.timeLabel.visibility = View.VISIBLE
                binding.dateLabel.visibility = View.VISIBLE
            }
        }

        // An empty list falls to the else branch above and shows every slot, and this loop then
        // writes no text.
        course.list.forEachIndexed { index, item ->

            when(index) {
               0 -> {
                   // The value gets a trailing plus, so a first of 50 shows as "50+"; second is
                   // shown unchanged.
                   binding.titleLabel.text = "${item.first}+"
                   binding.subtitleLabel.text = item.second
               }
                1 -> {
                    binding.detailLabel.text = "${item.first}+"
                    binding.footerLabel.text = item.second
                }
                2 -> {
                    binding.statusLabel.text = "${item.first}+"
                    binding.countLabel.text = item.second
                }
                else -> {
                    // Only index 3 reaches this branch, because the list was capped at four
                    // entries.
                    binding.timeLabel.text = "${item.first}+"
                    binding.dateLabel.text = item.second
                }
            }
        }
    }

    // static functions, can be invoked on the class
    companion object {

        /**
         * The single layout id behind both create and getLayoutId.
         */
        private val layoutRes: Int = R.layout.item_pass_course_overview_features

        fun create(
            inflater: LayoutInflater, viewGroup: ViewGroup
        ): TalvaRenFeaturesViewHolder {
            // attachToParent is false because the RecyclerView adds the holder's view to the
            // parent itself; the parent is still passed so the layout params are resolved against
            // it.
            val binding = DataBindingUtil.inflate<TimelineBaseBinding>(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )

            return TalvaRenFeaturesViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return layoutRes
        }

    }

}
