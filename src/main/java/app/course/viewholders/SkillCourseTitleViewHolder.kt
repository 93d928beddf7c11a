/*
 * Binds one course title row in a RecyclerView. The companion factory inflates the data-bound
 * layout, and bind fills it from a SkillCourseTitleInfo. The showBanner flag is fixed when the
 * holder is built and decides whether the top banner image is shown and loaded. The rating tag
 * appears only for non-empty rating text. Only the first extra tag is shown, and its background is
 * tinted with the tag's parsed color in a way that depends on the API level.
 */
package app.course.viewholders

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SkillCourseTitleBinding
import app.toast.loadImage
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.select.R

class SkillCourseTitleViewHolder(val binding: SkillCourseTitleBinding, context: Context, private val showBanner: Boolean) :
        RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutRes = R.layout.course_selling_skill_course_title

        /**
         * The view is inflated with attachToParent false because RecyclerView attaches item views
         * itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            context: Context,
            showBanner: Boolean = false
        ): SkillCourseTitleViewHolder {
            val binding = DataBindingUtil.inflate<SkillCourseTitleBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return SkillCourseTitleViewHolder(binding, context, showBanner)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    fun bind(velviRaInfo: SkillCourseTitleInfo) {

        if (showBanner) {
            binding.topBannerIv.visibility = View.VISIBLE
            val courseLogo = velviRaInfo.courseLogo
            // A null logo clears the image, so a reused view does not keep another item's banner.
            if (courseLogo != null) binding.topBannerIv.loadImage(courseLogo)
            else binding.topBannerIv.setImageDrawable(null)
        } else binding.topBannerIv.visibility = View.GONE

        binding.titleTv.text = velviRaInfo.title

        // Both branches set visibility, because RecyclerView reuses holders for different items.
        if(!velviRaInfo.rating.isNullOrEmpty()) {
            binding.ratingLayout.tagTv.visibility = View.VISIBLE
            binding.ratingLayout.tagTv.text = velviRaInfo.rating
        }
        else binding.ratingLayout.tagTv.visibility = View.GONE

        val extraTags = velviRaInfo.extraTags
        // The tag is hidden first, so a null tag list leaves it hidden without reaching the branch
        // below.
        binding.extraTagLayout.tagTv.visibility = View.GONE
        extraTags?.let {
            if (extraTags.size>0) {
                binding.extraTagLayout.tagTv.visibility = View.VISIBLE
                binding.extraTagLayout.tagTv.text = extraTags[0].title
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one without a leading '#' or a known color name.
                val color = Color.parseColor(extraTags[0].color)
                // On API 29 and up a BlendModeColorFilter with SRC_ATOP replaces the background's
                // color while keeping its shape and alpha.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val wrappedDrawable = binding.extraTagLayout.tagTv.background
                    wrappedDrawable.colorFilter =
                            BlendModeColorFilter(
                                    color,
                                    BlendMode.SRC_ATOP
                            )
                } else {
                    // mutate() gives this view's background its own state, so recoloring does not
                    // spread to other views inflated from the same drawable. Drawable types not
                    // matched below keep their color.
                    val wrappedDrawable = binding.extraTagLayout.tagTv.background.mutate()
                    when (wrappedDrawable) {
                        is ShapeDrawable -> wrappedDrawable.paint.color = color
                        is GradientDrawable -> wrappedDrawable.setColor(color)
                        is ColorDrawable -> wrappedDrawable.setColor(color)
                    }
                }
            }
            else binding.extraTagLayout.tagTv.visibility = View.GONE
        }

    }
}
