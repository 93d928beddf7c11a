/*
 * Binds a live-course info card. It sets the title, live tag and language, and tints an icon white
 * when the AppPreferences theme is 1 and black otherwise. If enrollment is over, it shows closed
 * text with the last enrollment date. If not, it puts the live tag into a days template and labels
 * the start date as started or starts by comparing it with the server's current time. The material
 * language row is shown only when materialLangInfo is present.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.LiveClassBaseBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.resource_module.R

class VelviRaInfoViewHolder(
    val binding: LiveClassBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VelviRaInfoViewHolder {
            val binding: LiveClassBaseBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.select.R.layout.course_selling_course_info,
                viewGroup,
                false
            )
            return VelviRaInfoViewHolder(binding)
        }
    }

    fun bind(velviRaInfo: VelviRaInfo) {
        binding.titleTv.text = velviRaInfo.title
        // The raw tag is set first, then replaced by closed text or by the templated text when
        // enrollment is open and the tag is non-null.
        binding.liveDurationCountTv.text = velviRaInfo.liveTag
        if (AppPreferences.getTheme() == 1) {
            binding.imageView3.setColorFilter(
                ContextCompat.getColor(binding.root.context, R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.imageView3.setColorFilter(
                ContextCompat.getColor(binding.root.context, R.color.black),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
        // When enrollmentOver is true, lastEnrollmentDate must be non-null, or the !! throws a
        // NullPointerException.
        if (velviRaInfo.enrollmentOver) {
            binding.liveDurationCountTv.text = "ENROLLMENT CLOSED"
            binding.startDataTv.text =
                "Ended on ${DateFormatting.formatDateShortYear(velviRaInfo.lastEnrollmentDate!!)}"
        } else {
            // The "{days}" placeholder in the template is replaced with the tag; for example, tag
            // "30" goes into the days live class string.
            velviRaInfo.liveTag?.let {
                binding.liveDurationCountTv.text = itemView.context.getString(
                    R.string.days_live_class
                ).replace("{days}", it, false)
            }
            // Both times go through parseServerTime. If the current time parses to null, the start
            // line is left unchanged. The comparison is strict, so equal times give "starts on".
            // formatDateShortYear must return non-null, or the !! throws.
            velviRaInfo.startDate?.let { startDate ->
                val currTime = AppUtils.parseServerTime(velviRaInfo.currTime)
                val courseStartTime = AppUtils.parseServerTime(velviRaInfo.startDate)
                currTime?.let {
                    if (currTime > courseStartTime) {
                        binding.startDataTv.text = itemView.context.getString(R.string.started_on).replace(
                            "{date}",
                            DateFormatting.formatDateShortYear(startDate)!!,
                            false
                        )
                    } else {
                        binding.startDataTv.text = itemView.context.getString(R.string.starts_on).replace(
                            "{date}",
                            DateFormatting.formatDateShortYear(startDate)!!,
                            false
                        )
                    }
                }
            }
        }
        binding.langTextTv.text = velviRaInfo.lang
        // course material language
        velviRaInfo.materialLangInfo?.let { langInfo ->
            with(binding) {
                courseMaterialLangTv.isVisible = true
                verticalDivider.isVisible = true
                langStudyMaterialTv.isVisible = true
                langStudyMaterialTv.text = langInfo
            }
        }
    }
}
