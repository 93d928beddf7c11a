/*
 * Binds one video lesson row through UnpurchasedModuleItemBaseBinding. The title goes into
 * rescheduleText and the date into durationText. The row also gets a demo label, a badge restyled
 * once past the start time, a click on the whole row and an optional download area. dateText's
 * original colors and background are captured when the holder is built and restored on every bind.
 * The past-start style therefore never carries over to a recycled row.
 */
package app.course.module

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.UnpurchasedModuleItemBaseBinding
import app.downloads.DownloadStateHelper
import app.image.setDebouncedClickListener
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R

class VideoLessonViewHolder(val binding: UnpurchasedModuleItemBaseBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    private val defaultDateTextTextColors = binding.dateText.textColors
    private val defaultDateTextBackground = binding.dateText.background

    fun bind(clickListener: ModuleClickListener, videoLessonItemViewType: UnpurchasedVideoLessonItemViewType) {
        val context: Context = itemView.getContext()
        binding.rescheduleText.setText(videoLessonItemViewType.getTitle(context))
        binding.durationText.setText(videoLessonItemViewType.date)
        binding.setBundle(videoLessonItemViewType.selvoLiaModuleBundle)
        // isDateVisible only toggles durationText; the past-start block below may still replace
        // its text with metaData.
        if (videoLessonItemViewType.isDateVisible) {
            binding.durationText.setVisibility(View.VISIBLE)
        } else {
            binding.durationText.setVisibility(View.GONE)
        }
        if (videoLessonItemViewType.selvoLiaModuleBundle.isDemo) {
            binding.titleText.setVisibility(View.VISIBLE)
        } else {
            binding.titleText.setVisibility(View.GONE)
        }
        val startTime: String? = videoLessonItemViewType.startTime
        val curTime: String? = videoLessonItemViewType.curTime
        binding.dateText.setTextColor(defaultDateTextTextColors)
        binding.dateText.background = defaultDateTextBackground
        // The check compares raw strings, which follows time order only when both times share the
        // same fixed-width format.
        if (startTime != null && curTime != null && curTime.compareTo(startTime) > 0) {
            binding.dateText.setTextColor(Color.parseColor("#89959b"))
            binding.dateText.setBackgroundResource(R.drawable.bg_blue_grey_border)
            binding.durationText.setText(videoLessonItemViewType.metaData)
        }
        // The current entity gets a grey background and no click handler; other rows forward taps
        // on itemLayout to onModuleClick with the item's bundle.
        if (videoLessonItemViewType.isCurrentEntity) {
            binding.itemLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.itemLayout.setOnClickListener(null)
        } else {
            binding.itemLayout.background = null
            if (videoLessonItemViewType.isForNextActivity) {
                binding.itemLayout.setPadding(0, 16, 0, 16)
            }
            binding.itemLayout.setDebouncedClickListener { clickListener.onModuleClick(videoLessonItemViewType.selvoLiaModuleBundle) }
        }
        // The binding's listener is set only for downloadable lessons; the layout is hidden
        // otherwise.
        if (videoLessonItemViewType.availableForDownload) {
            binding.downloadStateLayout.setVisibility(View.VISIBLE)
            binding.setListener(clickListener)
        } else {
            binding.downloadStateLayout.setVisibility(View.GONE)
        }

        // show download status
        if (videoLessonItemViewType.availableForDownload) {
            // A new DownloadStateHelper is created on every bind and wires the download layout.
            val downloadStateHelper = DownloadStateHelper()
            downloadStateHelper.setupView(binding.downloadStateLayout)
        }
        // For next-activity rows the download layout is hidden even when the lesson is
        // downloadable, overriding the check above, and the divider shows at 60% opacity.
        if (videoLessonItemViewType.isForNextActivity) {
            binding.divider.setVisibility(View.VISIBLE)
            binding.downloadStateLayout.setVisibility(View.GONE)
            binding.divider.setAlpha(0.6f)
        }
    }
}
