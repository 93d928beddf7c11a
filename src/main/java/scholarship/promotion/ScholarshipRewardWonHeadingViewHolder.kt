/*
 * Creates the heading row shown when a scholarship reward is won. create inflates the pass text
 * layout as a TripleTextBaseBinding, and only the root view reaches the ViewHolder.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipRewardWonHeading
import unnamed.TripleTextBaseBinding

class ScholarshipRewardWonHeadingViewHolder(binding: TripleTextBaseBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipRewardWonHeadingViewHolder {
            // The cast ties this holder to the generated binding class of the pass layout. With
            // attachToRoot false, the RecyclerView places the row itself.
            val binding = DataBindingUtil.inflate(inflater, R.layout.scholarship_course_promotion_text_pass, viewGroup, false) as TripleTextBaseBinding
            return ScholarshipRewardWonHeadingViewHolder(binding)
        }
    }

    fun bind(scholarshipRewardWonHeading: ScholarshipRewardWonHeading) {

    }
}
