/*
 * Shows a banner image in a list cell and, for clickable test banners, decides on click between a
 * popup and opening the test. A banner flagged shouldShowPopUp opens
 * RegistrationNotPossibleFragment with the required percentage through the given FragmentManager;
 * any other clickable test banner starts TestQuestionsActivity with its test id.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageBinding
import app.ui.registration.RegistrationNotPossibleFragment
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.test.TestQuestionsActivity
import app.toast.ImageLoader

class SkillCoursesBannerViewHolder(
    val context: Context,
    val binding: ImageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(skillCoursesBanner: SkillCoursesBanner, manager: FragmentManager?) {

        // An empty URL skips the load; any other URL goes through ImageLoader.buildUrl before
        // being loaded into addButton.
        if (skillCoursesBanner.bannerUrl.isNotEmpty())
            ImageLoader.loadImage(
                itemView.context,
                ImageLoader.buildUrl(skillCoursesBanner.bannerUrl),
                binding.addButton
            )

        // A click handler is attached only for clickable test banners with a test id. Other
        // banners clear the listener, so a reused holder drops the previous banner's handler.
        if (skillCoursesBanner.isTestBanner && skillCoursesBanner.tId != null && skillCoursesBanner.isClickable) {
            binding.addButton.setOnClickListener {
                // A popup banner without reqPercentage does nothing on click; with one, manager
                // must be non-null here or the !! throws.
                if (skillCoursesBanner.shouldShowPopUp) {
                    skillCoursesBanner.reqPercentage?.let { reqPercentage ->
                        RegistrationNotPossibleFragment.create(
                            reqPercentage
                        ).show(manager!!, "AlmostThereDialogFragment")
                    }
                } else {
                    TestQuestionsActivity.start(
                        itemView.context,
                        skillCoursesBanner.tId,
                        "Live Courses"
                    )
                }
            }
        } else {
            binding.addButton.setOnClickListener(null)
        }
    }
}
