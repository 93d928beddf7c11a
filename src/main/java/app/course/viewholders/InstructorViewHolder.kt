/*
 * Shows one instructor card with the instructor's name, plus the first video's thumbnail and title
 * when one exists. Tapping the play button builds a VideoPlayerBundle from that video. It sends
 * the bundle, paired with the item view's context, to SelectModule.sendSelectChannelData, then
 * starts CommonVideoActivity with it. Only videoInfo[0] is ever used; an instructor's other videos
 * are not shown.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoCardBaseBinding
import app.core.YouTubeIdExtractor
import app.image.UiUtils
import app.selectmodule.SelectModule
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.velviRa.VideoInfo
import com.dornerio.tbapp.select.R
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle

class InstructorViewHolder(
    private val context: Context,
    private val binding: VideoCardBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        YouTubeIdExtractor()
    }

    fun bind(item: Instructor) {
        // With no videos the click listener, thumbnail and title are cleared, so a
        // recycled holder shows none of the earlier instructor's values.
        if (item.videoInfo.isNotEmpty()) {
            setClickListener(item.videoInfo[0])
            loadThumbnail(item)
            binding.videoTitleText.text = item.videoInfo[0].name
        } else {
            binding.playButtonImage.setOnClickListener(null)
            binding.thumbnailImage.setImageDrawable(null)
            binding.videoTitleText.text = ""
        }
        // The name is always set, with or without videos, after a fixed label.
        binding.teacherNameText.text = "By- ${item.name}"
    }

    private fun playVideo(info: VideoInfo) {
        // The video id sits between the embed prefix and the player query string
        val ytid = if (info.hostingMedium == "Youtube")
            info.url.split(
                "https://www.youtube.com/embed/",
                "?autoplay=1&modestbranding=1&rel=0"
            )[1]
        else
            ""
        val bundle = VideoPlayerBundle(
            info.url,
            info.hostingMedium,
            info.m3u8,
            ytid
        )
        // The channel data is sent before playback starts and carries the same bundle the player
        // receives.
        val registerEvent = Pair(itemView.context, bundle)
        SelectModule.sendSelectChannelData(registerEvent)
        // Started with the context passed into the holder, not the item view's context.
        CommonVideoActivity.start(
            context,
            bundle
        )
    }

    /**
     * Replaces any earlier listener on the play button, so a tap plays only the most recently
     * given video.
     */
    fun setClickListener(videoInfo: VideoInfo) {
        binding.playButtonImage.setOnClickListener {
            playVideo(videoInfo)
        }
    }

    private fun loadThumbnail(instructor: Instructor) {
        // With a null thumbnail nothing is loaded, and the view keeps whatever image it already
        // had.
        instructor.videoInfo[0].thumbnail?.let {
            UiUtils.loadImageEnsuringScheme(
                context,
                binding.thumbnailImage,
                it,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_light
            )
        }
    }

    companion object Factory {

        @LayoutRes
        fun getLayoutRes() =
            R.layout.tbselect_know_your_teachers_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): InstructorViewHolder {
            // Inflated unattached, since the RecyclerView adds the view to its parent.
            val binding = DataBindingUtil.inflate<VideoCardBaseBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return InstructorViewHolder(context, binding)
        }
    }
}
