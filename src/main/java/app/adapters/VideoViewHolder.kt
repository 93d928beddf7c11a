/*
 * Binds a Video into a list row: the name and HTML description as text, a row tap that opens
 * VideoActivity, and a more icon that shows a popup with a share action. Choosing share hands the
 * video id to VideoShare and records a click event in Analytics. A new popup is built on every tap
 * of the icon and held in shareMenu. The ViewModel argument is accepted by the constructor but not
 * kept.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ThumbnailItemBinding
import app.videoshare.VideoShare
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video

class VideoViewHolder(private val binding: ThumbnailItemBinding, viewModel: ViewModel) : RecyclerView.ViewHolder(binding.root) {
    fun bind(video: Video?) {
        // A null video skips binding, so the recycled row keeps whatever it last showed.
        video?.let {
            bindContent(it)
            bindActions(it)
        }
    }

    private fun bindActions(video: Video) {
        binding.root.setOnClickListener { view -> onItemClick(video, view) }
        binding.moreIcon.setOnClickListener { view -> onShareClick(this@VideoViewHolder, video, view) }
    }

    private fun onItemClick(video: Video, view: View) {
        // Only the first specific exam is passed; a video with none sends an empty string as the
        // exam id.
        VideoActivity.startWithExamId(view.context, video._id, video.specificExams?.getOrNull(0)?.id ?: "")
    }

    private fun onShareClick(holder: VideoViewHolder, video: Video, view: View) {
        holder.showShareMenu(video._id)
    }

    private fun bindContent(video: Video) {
        binding.title.text = video.name
        binding.subtitle.text = HtmlCompat.fromHtml(video.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Replaced on each tap of the more icon, so it refers only to the latest popup.
     */
    private var shareMenu: PopupMenu? = null


    private fun showShareMenu(videoId: String) {
        shareMenu = PopupMenu(itemView.context, binding.moreIcon)
        shareMenu?.menuInflater?.inflate(com.dornerio.tbapp.ui.R.menu.share_option, shareMenu?.menu)
        shareMenu?.setOnMenuItemClickListener { item -> onMenuItemClick(this@VideoViewHolder, videoId, item) }
        shareMenu?.show()
    }

    private fun onMenuItemClick(holder: VideoViewHolder, videoId: String, item: MenuItem?): Boolean {
        // Only the share item acts; because of the safe call, a null item falls through.
        if (item?.itemId == com.dornerio.tbapp.ui.R.id.action_share) {
            VideoShare.shareVideo(holder.itemView.context, videoId)
            Analytics.trackEvent(ClickEvent(
                    "Videos Module - Videos", "", "Share", ""
            ), holder.itemView.context)
        }
        // Returning true marks the click as handled for every item, including those that did
        // nothing.
        return true
    }

    companion object {

        val layoutRes = R.layout.item_prep_strategy_exam_screen

        fun create(inflater: LayoutInflater, parent: ViewGroup, viewModel: ViewModel): VideoViewHolder {
            val binding = DataBindingUtil.inflate<ThumbnailItemBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
            )
            return VideoViewHolder(
                    binding, viewModel
            )
        }

        fun getLayoutId() = layoutRes
    }
}
