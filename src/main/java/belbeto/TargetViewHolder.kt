/*
 * Binds one Target as a card that shows its title and logo. A tap opens ExamScreenActivity for the
 * target's id and posts an AnalyticsEvent on the default EventBus. The event name depends on
 * source: "search" when source is "All Search", otherwise "search_target_click". create inflates
 * item_trending_exams for each holder.
 */
package belbeto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.databinding5.CardTextBinding2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.models.common.Target
import de.greenrobot.event.EventBus
import app.image.ImageUtils
import app.image.setThrottledClickListener as setOnSafeClickListener

class TargetViewHolder(private val binding: CardTextBinding2) : RecyclerView.ViewHolder(binding.root) {
    fun bind(target: Target, source: String?) {
        binding.labelText.text = target.properties.title

        val targetIcon = target.properties.logo
        // With a null or blank logo nothing is loaded, so the default icon is set instead of
        // keeping the previous row's icon.
        if (targetIcon != null && !targetIcon.isBlank() && targetIcon.length > 0) {
            ImageUtils.loadImageInto(
                    itemView.context,
                    binding.iconImage,
                    ImageUtils.normalizeUrl(targetIcon),
                    com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam
            )
        } else {
            binding.iconImage.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
        }

        binding.root.setOnSafeClickListener {
            // The activity is started with itemView.context before the analytics event is posted.
            ExamScreenActivity.Companion.start(itemView.context, target._id)
            // Calling equals on the literal makes a null source compare as false, so a null source
            // takes the search_target_click branch.
            if("All Search".equals(source)){
                EventBus.getDefault().post(AnalyticsEvent(target, "search"))
            }else{
                EventBus.getDefault().post(AnalyticsEvent(target, "search_target_click"))
            }
        }
    }

    companion object TargetViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TargetViewHolder {
            val binding: CardTextBinding2 = DataBindingUtil.inflate(inflater, R.layout.item_trending_exams, parent, false)
            return TargetViewHolder(binding)
        }
    }

}
