/*
 * Builds a RecyclerView row that announces an in-kind reward: create inflates the promotion text
 * layout through data binding, and bind puts the reward name into the subtitle.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R as BaseTestSeriesModuleR
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipKindRewardHeading
import com.dornerio.tbapp.resource_module.R
import unnamed.CongratsBindingBase

class ScholarshipKindRewardHeadingViewHolder(private val binding: CongratsBindingBase): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipKindRewardHeadingViewHolder {
            // The cast requires the layout's generated binding to be a CongratsBindingBase.
            // Passing false for attachToRoot leaves it to the RecyclerView to attach the row.
            val binding = DataBindingUtil.inflate(inflater, BaseTestSeriesModuleR.layout.scholarship_course_promotion_text_kind, viewGroup, false) as CongratsBindingBase
            return ScholarshipKindRewardHeadingViewHolder(binding)
        }
    }

    fun bind(scholarshipKindRewardHeading: ScholarshipKindRewardHeading) {
        // The literal "{rewardName}" token in the localized string is swapped for kindWon. For
        // example, "You won {rewardName}" with kindWon "Headphones" becomes "You won Headphones".
        binding.congratsSubtitleTv.text = itemView.context.getString(R.string.you_won).replace("{rewardName}", scholarshipKindRewardHeading.kindWon)
    }
}
