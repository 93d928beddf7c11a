/*
 * Binds a video search result to a card. An entity without an id hides the card. Otherwise the
 * card shows a YouTube thumbnail, the title, the first tag and a time tag that is either the
 * duration or a countdown to the start. A click records a ClickEvent, posts search events on
 * EventBus and starts VideoActivity with attributes built from the entity and the row position.
 */
package app.search.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import app.core.YouTubeIdExtractor
import app.image.ThemeUtils
import app.util2.AppHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import java.util.concurrent.TimeUnit

class VideoViewHolder(private val binding: app.databinding5.VideoThumbnailBindingBase) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs for every bind, so each branch must reset what it uses: visibility, background and
     * click listener.
     */
    fun bind(entity: Entity, youtubeHelper: YouTubeIdExtractor) {
        // Items without an id hide the card and drop its click listener.
        if (entity.id != null) {
            binding.card?.apply {
                visibility = View.VISIBLE
                background = ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    ThemeUtils.resolveAttribute(
                        itemView.context,
                        R.attr.selector_bg_secondary_background_button
                    ),
                    null
                )
            }
            // The thumbnail address is built from the video id extracted from entity.url and
            // loaded with Glide using a cross-fade.
            val id = "https://img.youtube.com/vi/" + youtubeHelper.extractVideoId(entity.url) + "/0.jpg"
            Glide.with(itemView.context).load(id)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.thumbnail)

            binding.title.text = entity.name

            if (!entity.tags.isNullOrEmpty()) {
                // Only the first tag is shown.
                binding.tag.text = entity.tags!![0].name
            }

            // When AppHolder.isCurrentAfter accepts the current time, start and duration, the tag
            // shows the formatted duration on a black background; otherwise it shows a countdown
            // worked out from the start time.
            if (binding.durationTag != null && entity.duration != null && AppHolder.isCurrentAfter(
                    entity.curTime, entity.startTime,
                    entity.duration
                )
            ) {
                binding.durationTag.text = Common.formatDuration(entity.duration)
                binding.durationTag.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_solid_tag)
            } else {
                // Milliseconds from now until the start; for example a start of 10:30 and a
                // current time of 10:00 give 1,800,000 ms, which is 30 minutes.
                val difference =
                    Common.parseDate(entity.startTime).time -
                            Common.parseDate(entity.curTime).time

                binding.durationTag.setPadding(10, 0, 10, 0)
                binding.durationTag.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_maroon_tag)
                binding.durationTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )

                // 1 to 60 minutes shows a minute count, so 60 minutes is still shown in minutes.
                // 61 minutes gives toHours 1, so the hours branch truncates: 90 minutes shows 1
                // hour.
                if (TimeUnit.MILLISECONDS.toMinutes(difference) in 1..60)
                    binding.durationTag.text = itemView.resources.getQuantityString(
                        R.plurals.live_in_minutes,
                        TimeUnit.MILLISECONDS.toMinutes(difference).toInt(),
                        TimeUnit.MILLISECONDS.toMinutes(difference)
                    )
                else if (TimeUnit.MILLISECONDS.toHours(difference) in 1..3)
                    binding.durationTag.text = itemView.resources.getQuantityString(
                        R.plurals.live_in_hours,
                        TimeUnit.MILLISECONDS.toHours(difference).toInt(),
                        TimeUnit.MILLISECONDS.toHours(difference)
                    )
                else if (TimeUnit.MILLISECONDS.toHours(difference) > 3) {
                    binding.durationTag.text = "Live on ${
                        Common.formatDateWithPattern(
                            Common.parseDate(
                                entity.availableFrom
                            ), "MMM dd"
                        )
                    }"
                } else {
                    // Reached when the difference is under one minute or negative, because
                    // toMinutes and toHours are then not positive; for example 30 seconds gives 0
                    // and shows the live-now label on a red tag.
                    binding.durationTag.text = itemView.context.getString(R.string.live_now)
                    binding.durationTag.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_solid_tag)
                    binding.durationTag.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.white
                        )
                    )
                }
            }

            // The listener is set only in this branch, so openVideo always receives an entity with
            // a non-null id.
            binding.card.setOnClickListener { openVideo(entity, this@VideoViewHolder, it) }
        } else {
            // Clearing the listener stops a recycled card from opening the video it showed before.
            binding.card?.apply {
                visibility = View.GONE
                setOnClickListener(null)
            }
        }
    }

    /**
     * Only these two page values post an analytics event; any other value, including null, posts
     * nothing.
     */
    private fun trackVideoSearchClick(video: Entity) {
        when (video.searchPage) {
            "AllResultsPage" -> EventBus.getDefault().post(AnalyticsEvent(video, "search"))
            "IndividualVideosSearchPage" -> {
                EventBus.getDefault().post(AnalyticsEvent(video, "search_video_click"))
            }
        }
    }

    /**
     * Null name, id and type become empty strings, and the chapter fields are always empty. The
     * position is layoutPosition when the attributes are built, which happens at click time.
     */
    private fun buildVideoStartAttributes(entity: Entity): VideoStartAttributes {
        val eventAttr = entity.name.orEmpty()
        val contentAttr = entity.id.orEmpty()
        val videoTypeAttr = entity.type.orEmpty()
        val videoDurationAttr = entity.duration
        val chapterNameAttr = ""
        val chapterIdAttr = ""
        val listPagePositionAttr = layoutPosition

        return VideoStartAttributes(
            eventAttr,
            contentAttr,
            videoTypeAttr,
            videoDurationAttr,
            "LiveTestPromotions",
            chapterNameAttr,
            chapterIdAttr,
            "Mini Analysis",
            position = listPagePositionAttr
        )
    }

    companion object {
        private val LAYOUT = com.dornerio.tbapp.R.layout.search_video_item

        /**
         * Inflates the same layout that layoutRes exposes, without attaching it to the parent.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VideoViewHolder {
            val binding = DataBindingUtil.inflate<app.databinding5.VideoThumbnailBindingBase>(
                inflater, com.dornerio.tbapp.R.layout.search_video_item, viewGroup, false
            )
            return VideoViewHolder(binding)
        }

        val layoutRes: Int
            get() = LAYOUT

        /**
         * Order: the click event, then the search analytics event, then the search click event
         * when both searchId and searchPage are set, then navigation.
         */
        private fun openVideo(entity: Entity, holder: VideoViewHolder, view: View?) {
            // The first tag, if any, is reported with the click before navigation.
            Analytics.trackEvent(
                ClickEvent(
                    Analytics.getFirebaseCurrentScreen(),
                    entity.tags?.firstOrNull()?.name.orEmpty(),
                    "Video Card Clicked",
                    entity.name
                ), holder.itemView.context
            )
            holder.trackVideoSearchClick(entity)
            if (entity.searchId != null && entity.searchPage != null) {
                EventBus.getDefault().post(
                    SearchClickedEvent(
                        entity.searchId.toString(),
                        entity.id.orEmpty(),
                        entity.name.orEmpty(),
                        entity.searchPage!!,
                        holder.layoutPosition,
                        "Videos"
                    )
                )
            }
            VideoActivity.startWithAttributes(
                holder.itemView.context,
                entity.id.orEmpty(),
                holder.buildVideoStartAttributes(entity)
            )
        }
    }
}
