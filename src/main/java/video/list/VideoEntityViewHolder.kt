/*
 * Extends the shared video row with a view count, a share button and a tap on the whole row. bind
 * first lets the base class fill the thumbnail, title, tag and timing label, then adds these.
 */
package video.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.videoshare.VideoShare
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.base.EventBus
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.resource_module.R

class VideoEntityViewHolder(private val root: View): VideoItemViewHolder(root) {

    private val viewsView = itemView.findViewById<TextView>(ViewIds.views_tv)
    private val shareIcon = itemView.findViewById<ImageView>(ViewIds.share_iv)


    override fun bind(entity: Entity) {
        super.bind(entity)


        // The view count is joined as text in front of the space-and-views suffix, so it is shown
        // exactly as stored, with no number formatting.
        viewsView.text = entity.statistics.viewCount + itemView.context.getString(R.string.space_views)

        // Each bind replaces the earlier listeners, so a recycled row shares, logs and publishes
        // for its current entity only.
        shareIcon.setOnClickListener {
            VideoShare.shareVideo(itemView.context, entity.id)
            Analytics.trackEvent(ClickEvent("Videos Module - Videos", "", "Share", ""), itemView.context)
        }

        root.setOnClickListener {
            // Subscribers to "video_click" on the EventBus receive this entity's id.
            EventBus.publish("video_click", entity.id)
        }
    }
}
