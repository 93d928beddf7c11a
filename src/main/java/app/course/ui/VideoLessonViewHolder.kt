/*
 * Binds one video-lesson row in the same steps as the live-class holder, but without a live tag.
 * It sets the title and date, the tick and metaData for seen lessons, and the date's visibility.
 * Bundle and item then go to the data binding, with the item's id taken from its module bundle. A
 * lesson whose start time has passed shows metaData as its date. When download is allowed, a fresh
 * DownloadStateHelper draws its state, and the select-page and next-activity flags, checked last,
 * can hide that download view again.
 */
package app.course.ui

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.BasePurchasedVideoModuleBinding
import app.downloads.DownloadStateHelper
import app.image.ThemeUtils
import app.image.UiUtils
import listeners.ModuleClickListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * Unlike the live and doubt holders, this one saves no default look from the layout.
 */
class VideoLessonViewHolder(private val binding: BasePurchasedVideoModuleBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(clickListener: ModuleClickListener, videoLessonItemViewType: VideoLessonItemViewType, downloadListener: DownloadStateListener) {

        binding.mTypeView.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.mDateView.text = videoLessonItemViewType.date


        if (videoLessonItemViewType.isSeen) {
            binding.mSeenIcon.visibility = View.VISIBLE
            binding.mSeenIcon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.mDateView.text = videoLessonItemViewType.metaData
            // Only seen lessons get this 4 dp left shift of the date.
            binding.mDateView.translationX = UiUtils.dpToPx(-4).toFloat()
        } else {
            binding.mSeenIcon.visibility = View.GONE
        }

        if (videoLessonItemViewType.isDateVisible) {
            binding.mDateView.visibility = View.VISIBLE
        } else {
            binding.mDateView.visibility = View.GONE
        }

        binding.bundle = videoLessonItemViewType.selvoLiaModuleBundle


        // A null bundle makes the id the text "null". The id is set before the item becomes
        // viewModel and before it is passed to bindState.
        videoLessonItemViewType.selvoLiaModuleBundle?.moduleId.toString()
            .also { videoLessonItemViewType.id = it }
        binding.viewModel = videoLessonItemViewType

        if(videoLessonItemViewType.availableForDownload)
            binding.downloadStateView.visibility = View.VISIBLE
        else
            binding.downloadStateView.visibility = View.GONE

        val startTime = videoLessonItemViewType.startTime
        val curTime = videoLessonItemViewType.curTime

        // Null if either time is missing, which counts as not started, so the date stays.
        val compareValue = startTime?.let { curTime?.compareTo(it) }

        // E.g. a start of 10:00 with a current time of 10:05 compares positive, so the date
        // becomes metaData. Equal times keep the date.
        if (compareValue != null && compareValue > 0)
            binding.mDateView.text = videoLessonItemViewType.metaData


        // A new helper is made on each bind and is given the view, the item, its stored
        // downloadState and the listener.
        if (videoLessonItemViewType.availableForDownload) {
            val stateHelper = DownloadStateHelper()
            stateHelper.bindState(
                binding.downloadStateView,
                videoLessonItemViewType,
                videoLessonItemViewType.downloadState,
                downloadListener
            )
        }

        // This runs after the download setup, and the view is hidden at the end of the block, so
        // select-page rows always end with the download view hidden.
        if (videoLessonItemViewType.isOnSelectPage) {
            binding.root.background = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.root.elevation = 0f
            }
            val backColor = ThemeUtils.resolveColor(binding.root.context, R.attr.color_appSecondaryBackground)
            binding.root.setBackgroundColor(backColor)

            if (videoLessonItemViewType.shouldVisible) {
                binding.root.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(UiUtils.dpToPx(16), UiUtils.dpToPx(0), UiUtils.dpToPx(16), UiUtils.dpToPx(0))
                binding.root.layoutParams = params

            } else {
                binding.root.visibility = View.GONE
                // Zero-size layout params keep the hidden row from taking space in the list.
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }

            binding.downloadStateView.visibility = View.GONE
        }

        // Next-activity rows also lose the download view and show the divider at 0.6 alpha.
        if ( videoLessonItemViewType.isOnNextActivityPage) {
            binding.downloadStateView.visibility = View.GONE
            binding.mDivider.visibility = View.VISIBLE
            binding.mDivider.alpha = 0.6F
        }

    }

}
