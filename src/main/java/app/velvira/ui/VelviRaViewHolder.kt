/*
 * Shows one course card in a list. create inflates the data-bound card layout, and bind fills the
 * title, logo, tag and subtitle from VelviRaInfo and sends image taps to the CourseItemListener.
 * The tag and subtitle depend on whether enrollment is over and, if not, on whether the current
 * time is past the start date.
 */
package app.velvira.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.CourseCardBaseBinding
import app.toast.ImageLoader
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.velviRa.VelviRaInfo

class VelviRaViewHolder(
    val binding: CourseCardBaseBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val layoutRes = R.layout.video_select_course_item

        fun getLayoutId() : Int {
            return layoutRes
        }

        private fun onRootClick(listener: CourseItemListener, view: View) {
            listener.onCourseClick()
        }

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup, context: Context): VelviRaViewHolder {
            val binding = DataBindingUtil.inflate<CourseCardBaseBinding>(layoutInflater, getLayoutId(), parent, false)
            return VelviRaViewHolder(binding)
        }
    }

    fun bind(listener: CourseItemListener, velviRaInfo: VelviRaInfo, hideTag: Boolean) {
        binding.courseTitle.text = velviRaInfo.title
        velviRaInfo.courseLogo?.let { ImageLoader.load(binding.courseImage, it) }
        // The listener receives only the call, with no course data or view.
        binding.courseImage.setOnClickListener { view -> onRootClick(listener, view) }
        // Skill courses get a green rounded background behind the tag, with 4 px padding, since
        // setPadding takes pixels, not dp.
        if (velviRaInfo.isSkillCourse) {
            binding.courseDuration?.background = ContextCompat.getDrawable(itemView.context, R.drawable.skill_academy_background_green_rounded_4dp)
            binding.courseDuration?.setPadding(4, 4, 4, 4)
        }

        // When enrollment is closed, the tag reads ENROLLMENT CLOSED unless hideTag is set. The
        // subtitle shows the last enrollment date, which the !! requires to be non-null.
        if (velviRaInfo.enrollmentOver) {
            if(!hideTag) {
                binding.courseDuration?.text = "ENROLLMENT CLOSED"
            }
            binding.courseSubtitle?.text =
                "Ended on ${DateFormatting.formatDateString(velviRaInfo.lastEnrollmentDate!!)}"
        } else {
            if(!hideTag){
                // The localized template's {days} placeholder is replaced with liveTag; with no
                // liveTag, the tag keeps whatever text it already had.
                velviRaInfo.liveTag?.let {
                    binding.courseDuration?.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.days_live_class).replace("{days}", it, false)
                }
            }

            velviRaInfo.startDate?.let { startDateString ->
                val currTime = AppUtils.parseServerTime(velviRaInfo.currTime)
                val startDate = AppUtils.parseServerTime(startDateString)
                // If the current time fails to parse, the subtitle stays unchanged. A current time
                // later than the start gives the started-on text; an equal or earlier time gives
                // starts-on. Both use the formatted start date.
                currTime?.let {
                    if (it > startDate) {
                        binding.courseSubtitle.text =
                                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.started_on).replace("{date}", DateFormatting.formatDateString(startDateString)!!, false)
                    } else {
                        binding.courseSubtitle.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starts_on).replace("{date}", DateFormatting.formatDateString(startDateString)!!, false)
                    }
                }
            }

        }
    }
}
