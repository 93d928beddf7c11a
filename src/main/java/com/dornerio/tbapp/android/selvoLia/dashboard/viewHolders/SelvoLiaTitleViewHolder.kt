package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LottieImageBinding
import app.pass.notice.GlideImages
import com.dornerio.tbapp.models.viewType.TitleItem

/**
 * Shows a section title plus one of two header images, chosen by the live-class flags.
 */
class SelvoLiaTitleViewHolder(val binding: LottieImageBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root) {
    // The title's margins as inflated, which every title but a skill course's has.
    private val margins = (binding.divider.layoutParams as ViewGroup.MarginLayoutParams)
        .run { intArrayOf(leftMargin, topMargin, rightMargin, bottomMargin) }

    fun bind(title: TitleItem) {
        if (title.isForSkillCourse) {
            // Skill-course titles get extra margins of 16dp on the sides and 40dp on top. Other
            // titles get the inflated margins back, which a recycled skill-course item changed.
            val params = binding.divider.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                GlideImages.dpToPx(16),
                GlideImages.dpToPx(40),
                GlideImages.dpToPx(16),
                0
            )
            binding.divider.layoutParams = params
        } else {
            val params = binding.divider.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(margins[0], margins[1], margins[2], margins[3])
            binding.divider.layoutParams = params
        }
        binding.divider.text = title.getTitleString(context)

        // A joinable live class shows the animation, any other live class shows the static
        // thumbnail, and non-live titles show neither.
        if (title.isForLiveClass && title.isForJoinLiveClass) {
            binding.expandableImageView.visibility = View.GONE
            binding.dividerExpanderAnimation.visibility = View.VISIBLE
        } else if (title.isForLiveClass && !title.isForJoinLiveClass) {
            binding.expandableImageView.visibility = View.VISIBLE
            binding.dividerExpanderAnimation.visibility = View.GONE
        } else {
            binding.expandableImageView.visibility = View.GONE
            binding.dividerExpanderAnimation.visibility = View.GONE
        }
    }
}
