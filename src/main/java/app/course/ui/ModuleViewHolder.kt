/*
 * Binds one module row of a RecyclerView to a VideoLessonItemViewType. bind fills the title, date
 * and seen state, passes the listener, bundle and item to the data binding, and sends row clicks
 * through onModuleClick. The date line is written several times in a fixed order (date, then meta
 * data, then duration), so the last rule that matches wins. Page flags then restyle the row in
 * sequence, and a later rule can override the background, layout params or download view that an
 * earlier one set.
 */
package app.course.ui

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.ListenerModuleBaseBinding
import listeners.ModuleClickListener
import app.downloads.DownloadStateHelper
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R
import app.image.ThemeUtils
import app.image.UiUtils

/**
 * downloadEnabled defaults to false and is read only when DownloadStateHelper binds the download
 * view.
 */
class ModuleViewHolder(val binding: ListenerModuleBaseBinding, private val downloadEnabled: Boolean = false) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Does nothing when the item has no bundle; otherwise the listener gets the bundle, not the
     * item or the view.
     */
    private fun onModuleClick(videoLessonItemViewType: VideoLessonItemViewType, clickListener: ModuleClickListener, view: View) {
        videoLessonItemViewType.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
    }

    fun bind(clickListener: ModuleClickListener, videoLessonItemViewType: VideoLessonItemViewType, downloadStateListener: DownloadStateListener?) {
        binding.titleText.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.dateText.text = videoLessonItemViewType.date
        // isSeen is nullable, so null takes the unseen branch. The else branch resets the typeText
        // shift to 0 because a reused view may still carry the -4dp shift from an earlier row.
        if (videoLessonItemViewType.isSeen == true) {
            binding.seenIcon.visibility = View.VISIBLE
            binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.dateText.text = videoLessonItemViewType.metaData
            binding.typeText.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.seenIcon.visibility = View.GONE
            binding.typeText.translationX = UiUtils.dpToPx(0).toFloat()
        }
        if (videoLessonItemViewType.isDateVisible == true) {
            binding.dateText.visibility = View.VISIBLE
        } else {
            binding.dateText.visibility = View.GONE
        }
        binding.listener = clickListener
        binding.bundle = videoLessonItemViewType.selvoLiaModuleBundle
        // With no bundle, the safe call yields null and toString() turns it into the text "null",
        // so id is overwritten on every bind.
        videoLessonItemViewType.id = videoLessonItemViewType.selvoLiaModuleBundle?.moduleId.toString()

        binding.videoLessonItem = videoLessonItemViewType

        if (videoLessonItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        itemView.setOnClickListener { onModuleClick(videoLessonItemViewType, clickListener, it) }

        // once the current time is past the start time, the meta data replaces the date
        val startTime = videoLessonItemViewType.startTime
        val curTime = videoLessonItemViewType.curTime
        // The overwrite needs both values present and curTime strictly later; equal times keep the
        // text set above.
        if (startTime != null && curTime != null && curTime.compareTo(startTime) > 0) {
            binding.dateText.text = videoLessonItemViewType.metaData
        }

        // without meta data, an unseen lesson shows its duration
        if ((videoLessonItemViewType.downloadState == 3 || videoLessonItemViewType.downloadState == 2) && TextUtils.isEmpty(videoLessonItemViewType.metaData) && !videoLessonItemViewType.duration.isBlank()) {
            if (videoLessonItemViewType.isSeen == false) {
                binding.dateText.visibility = View.VISIBLE
                binding.dateText.text = videoLessonItemViewType.duration
            }
        }
        if (videoLessonItemViewType.availableForDownload) {
            DownloadStateHelper().bindDownloadState(binding.downloadStateView, videoLessonItemViewType, videoLessonItemViewType.downloadState, downloadStateListener, downloadEnabled)
        }
        if (videoLessonItemViewType.isOnSelectPage == true) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val bgColor = ThemeUtils.getThemeColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(bgColor)
            // Visible rows get full width, wrapped height and 16dp side margins; hidden rows get
            // 0x0 params so they take no height in the list.
            if (videoLessonItemViewType.shouldVisible == true) {
                binding.root.visibility = View.VISIBLE
                val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }

            binding.downloadStateView.visibility = View.GONE
        }
        // Runs after the select-page block, so a row with both flags ends up with the card
        // background and zero margins instead of the secondary color and 16dp margins.
        if (videoLessonItemViewType.isOnDailyPlanPage == true && !videoLessonItemViewType.isOnNextActivityPage) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            params.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = params
        }

        if (videoLessonItemViewType.isOnNextActivityPage) {
            // setPadding takes pixels, so these 16s are not scaled by density the way the dpToPx
            // margins are.
            binding.container.setPadding(0, 16, 0, 16)
            binding.downloadStateView.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.divider.alpha = 0.6f
        }
    }
}
