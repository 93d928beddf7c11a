/*
 * Shows a course card with a logo, a title, a status tag and a date line. bind picks the tag and
 * date text from whether enrollment is over. If it is not over, it uses the live tag and compares
 * the server's current time with the start date. Later assignments overwrite earlier ones, so the
 * raw liveTag put in textThree is replaced in both branches.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThreeTextBinding
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.select.R
import java.util.Date
import app.image.UiUtils

class VelviRaVideoViewHolder(val binding: ThreeTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(velviRaInfo: VelviRaInfo) {

        val image = velviRaInfo.courseLogo
        // Without a course logo, no image is loaded.
        if(image != null) {
            UiUtils.loadImageEnsuringScheme(itemView.context, binding.imageView, image, com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo)
        }
        binding.textTwo.text = velviRaInfo.title
        binding.textThree.text = velviRaInfo.liveTag
        if(velviRaInfo.isSkillCourse) {
            // Skill courses get the green rounded background. setPadding takes pixels, so this
            // adds 4 px on each side.
            binding.textThree?.background = ContextCompat.getDrawable(itemView.context, R.drawable.skill_academy_background_green_rounded_4dp)
            binding.textThree?.setPadding(4, 4, 4, 4)
        }
        if(velviRaInfo.enrollmentOver) {
            binding.textThree.text = "ENROLLMENT CLOSED"
            // lastEnrollmentDate must be set whenever enrollmentOver is true, because it is forced
            // non-null here.
            binding.textOne.text = "Ended on ${DateFormatting.formatDateString(velviRaInfo.lastEnrollmentDate!!)}"
        } else {
            velviRaInfo.liveTag?.let {
                // The live tag fills the {days} placeholder, so a tag of "3" puts 3 into the
                // days_live_class text.
                binding.textThree.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.days_live_class).replace("{days}", it, false)
            }

            // Compare the current server time with the start date to pick the label
            velviRaInfo.startDate?.let { startDate ->
                var timeDiffMillis: Date? = null
                timeDiffMillis = AppUtils.parseServerTime(velviRaInfo.currTime)
                val startDateObj = AppUtils.parseServerTime(velviRaInfo.startDate)

                // If currTime cannot be parsed, textOne is left as it is.
                if (timeDiffMillis != null) {
                    // A current time after the start picks started_on, and an equal or earlier
                    // time picks starts_on. Both show the formatted start date in place of {date}.
                    if (timeDiffMillis > startDateObj) {
                        binding.textOne.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.started_on).replace("{date}", DateFormatting.formatDateString(startDate)!!, false)
                    } else {
                        binding.textOne.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.starts_on).replace("{date}", DateFormatting.formatDateString(startDate)!!, false)
                    }
                }
            }
        }
    }

    companion object {

        val layoutId = R.layout.course_selling_dialog_video

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VelviRaVideoViewHolder {
            val binding = DataBindingUtil.inflate(inflater,
                    R.layout.course_selling_dialog_video, viewGroup, false) as ThreeTextBinding
            return VelviRaVideoViewHolder(binding)
        }
    }
}
