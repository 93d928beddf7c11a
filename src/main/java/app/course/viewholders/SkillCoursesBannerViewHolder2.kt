/*
 * Shows a single banner image row. The companion factory inflates the data-bound layout without
 * attaching it to the parent, and bind loads the item's banner URL into the image view through the
 * loadImage extension.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SkillCoursesBannerBinding
import app.toast.loadImage
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesBanner
import com.dornerio.tbapp.select.R

class SkillCoursesBannerViewHolder2(private val binding: SkillCoursesBannerBinding): RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val layoutRes = R.layout.skill_courses_banner_item

        fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup
        ): SkillCoursesBannerViewHolder2 {
            val binding = DataBindingUtil.inflate<SkillCoursesBannerBinding>(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
            )
            return SkillCoursesBannerViewHolder2(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    /**
     * Only the image is bound here, and each call replaces the image from the previous item.
     */
    fun bind(item: SkillCoursesBanner) {
        binding.bannerIv.loadImage(item.bannerUrl)
    }
}
