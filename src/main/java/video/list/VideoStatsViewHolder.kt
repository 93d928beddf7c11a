/*
 * Shows a video's title, its view count and share controls from a VideoInfo. bind sets the text
 * and attaches share listeners that use the videoId. The title is set twice, and the later
 * HTML-parsed value is the one that stays.
 */
package video.list

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.videoshare.VideoShare
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import com.dornerio.tbapp.resource_module.R

class VideoStatsViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val root = itemView
    private val titleView = itemView.findViewById<TextView>(ViewIds.title_tv)
    private val viewsView = itemView.findViewById<TextView>(ViewIds.views_tv)
    private val shareIcon = itemView.findViewById<ImageView>(ViewIds.share_iv)
    private val shareText = itemView.findViewById<TextView>(ViewIds.share_tv)

    fun bind(statistics: VideoInfo) {
        // Both branches show the count. The value "0" is written out as a literal "0" before the
        // suffix, and any other value is joined as stored.
        if ("0" != statistics?.viewCount) {
            viewsView.text = statistics?.viewCount + root.context.getString(R.string.space_views)
            viewsView.visibility = View.VISIBLE
        } else {
            viewsView.text = "0" + root.context.getString(R.string.space_views)
            viewsView.visibility = View.VISIBLE
        }
        val title = statistics?.title
        titleView.text = title

        // Tapping the icon shares the video and logs a click event. Tapping the share text only
        // shares.
        shareIcon.setOnClickListener {
            VideoShare.shareVideo(itemView.context, statistics!!.videoId)
            Analytics.trackEvent(ClickEvent("Videos Module - Videos", "", "Share", ""), itemView.context)
        }
        shareText.setOnClickListener {
            VideoShare.shareVideo(itemView.context, statistics!!.videoId)
        }

        // This overwrites the plain title set above, so any HTML markup in the title is shown as
        // styled text instead of raw tags.
        titleView.text = Html.fromHtml(statistics.title)

    }
}
