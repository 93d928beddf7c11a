/*
 * Binds a won-scholarship reward to a RecyclerView card: bind fills the discount and course text
 * from the coupon, uses a dark background under theme 1, then wires the apply button, which
 * restarts the hosting VelviRaActivity with the coupon applied.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goalstate.AppPreferences
import app.scholarship.binding.ScholarshipWonCardBinding
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectRewardItem
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import app.image.setThrottledClickListener as setOnSafeClick

class ScholarshipWonViewHolder(
    private val binding: ScholarshipWonCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selectRewardItem: SelectRewardItem) {
        // A percent coupon fills only the {percent} placeholder, so the string's own % sign stays;
        // other types replace the whole {percent}% with a rupee amount, e.g. value 500 gives Rs.
        // 500.
        if (selectRewardItem.coupon.discountType == "percent")
            binding.scholarshipEarnedTv.text = itemView.context.getString(R.string.scholarship_earned).replace(
                "{percent}", selectRewardItem.coupon.discountValue.toString()
            )
        else
            binding.scholarshipEarnedTv.text = itemView.context.getString(R.string.scholarship_earned).replace(
                "{percent}%", "Rs. ${selectRewardItem.coupon.discountValue}"
            )
        binding.onThisCourseTv.text = itemView.context.getString(R.string.on_this_course)
            .replace(
                "{testName}", selectRewardItem.test.title
            )

        if (AppPreferences.getTheme() == 1)
            binding.scholarshipCardLayout.setBackgroundResource(R.drawable.ic_purple_bg_dark)
        setupApplyClick(selectRewardItem)
    }

    private fun setupApplyClick(item: SelectRewardItem) {
        with(binding) {
            // click on apply
            val courseId = item.coupon.products[0]
            val applyCoupon = item.coupon.code
            val showSkillBanner = item.isSkillCourse
            scholarshipApplyTv.setOnSafeClick {
                val startParams = VelviRaStartParams(
                    courseId,
                    false,
                    applyCoupon,
                    showSkillBanner,
                    VelviRaActivity::class.java.simpleName
                )
                (itemView.context as VelviRaActivity).finish()
                VelviRaActivity.start(itemView.context, startParams)
            }
        }
    }


    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) = ScholarshipWonViewHolder(
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.select.R.layout.scholarship_won_card,
                viewGroup,
                false
            )
        )
    }
}
