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
    fun bind(title: TitleItem) {
        if (title.isForSkillCourse) {
            // Skill-course titles get extra margins of 16dp on the sides and 40dp on top. Other
            // titles keep whatever margins the view already has, which can include those from a
            // recycled skill-course item.
            val params = binding.labelText.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                GlideImages.dpToPx(16),
                GlideImages.dpToPx(40),
                GlideImages.dpToPx(16),
                0
            )
            binding.labelText.layoutParams = params
        }
        binding.labelText.text = title.getTitleString(context)

        // A joinable live class shows the animation, any other live class shows the static
        // thumbnail, and non-live titles show neither.
        if (title.isForLiveClass && title.isForJoinLiveClass) {
            binding.thumbnailImage.visibility = View.GONE
            binding.animationView.visibility = View.VISIBLE
        } else if (title.isForLiveClass && !title.isForJoinLiveClass) {
            binding.thumbnailImage.visibility = View.VISIBLE
            binding.animationView.visibility = View.GONE
        } else {
            binding.thumbnailImage.visibility = View.GONE
            binding.animationView.visibility = View.GONE
        }
    }
}
