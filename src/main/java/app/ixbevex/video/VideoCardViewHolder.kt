/*
 * Renders one card of a video list. When the entity has an id, the card shows a video: a thumbnail
 * built from its YouTube id, the title, the first tag as category and a badge. The badge shows
 * either the duration or how long until the video goes live. An entity without an id turns the
 * card into a "view all" tile. isStarted decides the badge by comparing server time strings parsed
 * by AppUtils. Taps on a video log analytics and call onLinkClicked; taps on the tile call
 * onCategoryChanged with the given categoryId.
 */
package app.ixbevex.video

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.YouTubeIdExtractor
import listeners.ItemActionListener
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import java.util.concurrent.TimeUnit
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dornerio.tbapp.libs.AppUtils

class VideoCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val videoContainer = itemView.findViewById<ConstraintLayout>(R.id.video_container)
    private val viewAllContainer = itemView.findViewById<RelativeLayout>(R.id.view_all_container)

    private val thumbnail = itemView.findViewById<ImageView>(R.id.video_thumbnail)
    private val duration = itemView.findViewById<TextView>(R.id.video_duration)
    private val durationIcon = itemView.findViewById<ImageView>(R.id.video_duration_icon)

    private val title = itemView.findViewById<TextView>(R.id.video_title)
    private val videoCategory = itemView.findViewById<TextView>(R.id.video_category)

    val divider = itemView.findViewById<View>(R.id.divider)

    private val viewsText = itemView.findViewById<TextView>(R.id.views_tv)
    private val shareIcon = itemView.findViewById<ImageView>(R.id.share_iv)

    /**
     * Turns the entity's URL into the YouTube video id used for the thumbnail and passed on when
     * the card is clicked.
     */
    private var youTubeIdExtractor: YouTubeIdExtractor = YouTubeIdExtractor()

    // True once the current time is past the start time plus the duration
    fun isStarted(currentTime: String, startTime: String, durationMs: Long): Boolean {
        // For example, a start of 10:00 and a durationMs of 1,800,000 (30 minutes) give true only
        // after 10:30.
        var current = AppUtils.parseServerTime(currentTime)
        val start = AppUtils.parseServerTime(startTime)
        return current.after(DateFormatting.addMillis(start, durationMs))
    }

    fun bind(entity: Entity, curTime: String, categoryId: String, clickListener: ItemActionListener, position: Int) {

        val tags = entity.tags

        // An entity with no id stands for the "view all" tile rather than a video.
        if (entity.id != null) {
            videoContainer?.visibility = View.VISIBLE
            viewAllContainer?.visibility = View.GONE

            val videoId = youTubeIdExtractor.extractId(entity.url)
            val thumbnailUrl = "https://img.youtube.com/vi/$videoId/0.jpg"

            // Setting thumbnail
            Glide.with(itemView.context).load(thumbnailUrl).transition(DrawableTransitionOptions.withCrossFade()).into(thumbnail)

            // Setting title
            title.text = entity.name

            // Setting category
            if (tags != null && tags.isNotEmpty()) {
                videoCategory.text = tags[0].name
            } else {
                videoCategory.text = ""
            }

            // Setting duration, or the time left until the video goes live
            val videoDuration = entity.duration

            // The plain duration badge appears only when a duration exists and that duration has
            // fully elapsed since the start; every other case falls through to the countdown
            // badge.
            if (duration != null && videoDuration != null && isStarted(curTime, entity.startTime, videoDuration)) {
                duration.text = Common.formatDuration(videoDuration)
                duration.background = ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_black_solid_tag)
                durationIcon.visibility = View.VISIBLE
            } else {

                // diff is the start time minus the current time in milliseconds, so it is negative
                // once the start has passed.
                val diff = AppUtils.parseServerTime(entity.startTime).time - AppUtils.parseServerTime(curTime).time

                durationIcon.visibility = View.GONE
                duration.setPadding(10, 0, 10, 0)
                duration.background = ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_maroon_tag)
                duration.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.white))

                // Worked cases: a diff of 45 minutes shows the minutes plural with 45. A diff of 2
                // h 10 min (130 minutes) fails the minute test and shows the hours plural with 2.
                // A diff of 5 hours shows "Live on" with availableFrom formatted as "MMM dd". A
                // diff under a minute, or a negative one, reaches the "live now" branch. Diffs of
                // 61 to 119 minutes give toHours of 1 and use the hours text.
                if (1 <= TimeUnit.MILLISECONDS.toMinutes(diff) && TimeUnit.MILLISECONDS.toMinutes(diff) < 61) {
                    duration.text = itemView.resources.getQuantityString(
                        ResourceR.plurals.live_in_minutes, TimeUnit.MILLISECONDS.toMinutes(diff).toInt(),
                        TimeUnit.MILLISECONDS.toMinutes(diff)
                    )
                } else if (1 <= TimeUnit.MILLISECONDS.toHours(diff) && TimeUnit.MILLISECONDS.toHours(diff) < 4) {
                    duration.text = itemView.resources.getQuantityString(
                        ResourceR.plurals.live_in_hours, TimeUnit.MILLISECONDS.toHours(diff).toInt(),
                        TimeUnit.MILLISECONDS.toHours(diff)
                    )
                } else if (TimeUnit.MILLISECONDS.toHours(diff) > 3) {
                    duration.text = "Live on ${Common.formatDateWithPattern(AppUtils.parseServerTime(entity.availableFrom),"MMM dd")}"
                } else {
                    duration.text = itemView.context.getString(ResourceR.string.live_now)
                    duration.background = ContextCompat.getDrawable(itemView.context, ResourceR.drawable.bg_red_solid_tag)
                    duration.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.white))
                }
            }

            // Setting listeners

            videoContainer.setOnClickListener {
                // Analytics is logged only when the entity has tags; the click listener is called
                // either way.
                val clickTags = entity.tags
                if (clickTags != null && clickTags.isNotEmpty()) {
                    // Analytics
                    Analytics.trackEvent(ClickEvent(Analytics.getFirebaseCurrentScreen(), clickTags[0].name, "Video Card Clicked", entity.name), itemView.context)
                }

                // Passes the category text currently shown, which is empty if this entity has no
                // tags.
                clickListener.onLinkClicked(entity.id!!, videoId ?: "", position, videoCategory.text)
            }

        } else {
            // The view-all tile hides the video layout and logs a click with fixed labels before
            // switching to categoryId.
            videoContainer?.visibility = View.GONE
            if (viewAllContainer != null) {
                viewAllContainer.visibility = View.VISIBLE
                viewAllContainer.setOnClickListener {
                    Analytics.trackEvent(ClickEvent("Videos Global", "View all video category", "View All - Icon", ""), itemView.context)
                    clickListener.onCategoryChanged(categoryId)
                }
            }
        }

    }
}
