/*
 * Fills a video list row from an Entity: the thumbnail, the title, the first tag and a timing tag
 * styled by state. Live entities show durationToShow on a black tag with the icon. Other entities
 * hide the icon and turn entity.duration into a countdown label. bind is open, and
 * VideoEntityViewHolder calls it before filling its own views.
 */
package video.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dornerio.tbapp.R.id as ViewIds
import com.dornerio.tbapp.general.Common
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.Tags
import com.dornerio.tbapp.resource_module.R
import java.util.concurrent.TimeUnit

open class VideoItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val thumbnail = itemView.findViewById<ImageView>(ViewIds.video_thumbnail)
    private val durationView = itemView.findViewById<TextView>(ViewIds.video_duration)
    private val durationIcon = itemView.findViewById<ImageView>(ViewIds.video_duration_icon)
    private val titleView = itemView.findViewById<TextView>(ViewIds.video_title)
    private val categoryView = itemView.findViewById<TextView>(ViewIds.video_category)

    open fun bind(entity: Entity) {

        // youtubeUrl goes into the path of a YouTube thumbnail URL, so it must hold a bare video
        // id; Glide drops any earlier load into this ImageView when a row is recycled.
        Glide.with(itemView.context)
            .load("https://img.youtube.com/vi/" + entity.youtubeUrl + "/0.jpg")
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(thumbnail)

        titleView.text = entity.name

        // Only the first tag is shown; an empty list is skipped.
        if(entity.tags != null && entity.tags!!.isNotEmpty()){
            categoryView.text = entity.tags!![0].name
        }
        // Only the exact string "live" takes this branch; every other state falls through to the
        // countdown.
        if (entity.state == "live") {
            durationView.text = entity.durationToShow
            durationView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_black_solid_tag)
            durationIcon.visibility = View.VISIBLE

        } else {
            // From here on, entity.duration is read as milliseconds and must be non-null, or the
            // !! throws a NullPointerException.
            durationIcon.visibility = View.GONE
            durationView.setPadding(10,0,10,0)
            durationView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_maroon_tag)
            durationView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
           // Pick the label from how far away the start is: minutes, hours, a date, or "now"
           when {
               // TimeUnit conversions truncate: 2,700,000 ms is 45 minutes, which gives the
               // minutes plural with 45; 3,600,000 ms is exactly 60 and still lands here.
               TimeUnit.MILLISECONDS.toMinutes(entity.duration!!) in 1..60 -> {
                   durationView.text = itemView.resources.getQuantityString(R.plurals.live_in_minutes,
                       TimeUnit.MILLISECONDS.toMinutes(entity.duration!!).toInt(), TimeUnit.MILLISECONDS.toMinutes(entity.duration!!))

               }
               // This branch is reached only past 60 minutes, so 5,400,000 ms (90 minutes)
               // truncates to 1 hour, and anything under 4 hours shows the hours plural.
               TimeUnit.MILLISECONDS.toHours(entity.duration!!) in 1..3 -> {
                   durationView.text = itemView.resources.getQuantityString(R.plurals.live_in_hours,
                       TimeUnit.MILLISECONDS.toHours(entity.duration!!).toInt(), TimeUnit.MILLISECONDS.toHours(entity.duration!!))

               }
               // From 4 whole hours up, the label shows a date parsed from availableFrom and
               // formatted as "MMM dd", not a value derived from duration.
               TimeUnit.MILLISECONDS.toHours(entity.duration!!) > 3 -> {
                   durationView.text = itemView.context.getString(R.string.live_on)+Common.formatDateWithPattern(Common.parseDate(entity.availableFrom), "MMM dd")
               }
               else -> {
                   durationView.text = itemView.context.getString(R.string.live_now)
                   durationView.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_solid_tag)
                   durationView.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
               }
           }
        }
    }
}
