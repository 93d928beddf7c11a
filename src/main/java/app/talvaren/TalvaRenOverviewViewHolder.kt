/*
 * Shows a course's title and languages in a header row, with a demo tag that is shown only when
 * asked for and, when tapped, asks the hosting CourseActivity to open its demo tab. The companion
 * inflates the row layout unattached for the RecyclerView.
 */
package app.talvaren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ThreeTextBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.course.talvaRen.TalvaRenOverview
import app.image.setThrottledClickListener as setDebouncedClick

class TalvaRenOverviewViewHolder(private val binding: ThreeTextBinding) :

    RecyclerView.ViewHolder(binding.root) {


    fun bind(item: TalvaRenOverview, showDemo: Boolean) {

        binding.priceText.text = item.courseTitle
        binding.subtitleText.text = item.courseLanguages

        // Both branches set the tag's visibility, so a recycled holder never keeps the previous
        // row's state.
        if(showDemo) {
            binding.demoTagTv.visibility = View.VISIBLE
        } else {
            binding.demoTagTv.visibility = View.GONE
        }

        // The listener is replaced on every bind; the cast requires the item view's context to be
        // a CourseActivity, or the tap throws ClassCastException.
        binding.demoTagTv.setDebouncedClick {

            (itemView.context as CourseActivity).showDemoTab()
        }

    }

    // static functions, can be invoked on the class
    companion object {

        private val layoutRes: Int = R.layout.item_pass_course_overview

        fun create(
            inflater: LayoutInflater, viewGroup: ViewGroup
        ): TalvaRenOverviewViewHolder {
            val binding = DataBindingUtil.inflate<ThreeTextBinding>(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )

            return TalvaRenOverviewViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutId(): Int {
            return layoutRes
        }

    }

}
