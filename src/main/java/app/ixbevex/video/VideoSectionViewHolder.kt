/*
 * Binds one section of the video screen: a header title, an optional video count and arrow, and a
 * nested RecyclerView. A new VideoCardAdapter fills that RecyclerView on every bind. bind, reached
 * through bindCategory, shows the count and arrow and makes the header open the category.
 * bindWithoutSubtitle, reached through bindTitle, hides both and gives the adapter an empty tag
 * id. isHorizontal picks a VERTICAL layout manager when true and a HORIZONTAL one when false,
 * while the adapter receives the flag unchanged.
 */
package app.ixbevex.video

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemActionListener
import app.videolist.VideoCardAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.models.ixbeVex.model.Entity

class VideoSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val sectionTitleContainer = itemView.findViewById<RelativeLayout>(R.id.video_section_title_container)
    private val sectionTitle = itemView.findViewById<TextView>(R.id.video_section_title)
    private val sectionSubtitle = itemView.findViewById<TextView>(R.id.video_section_subtitle)
    private val sectionArrow = itemView.findViewById<ImageView>(R.id.video_section_arrow)

    private val videosRecyclerView = itemView.findViewById<RecyclerView>(R.id.videos_recycler_view)

    fun bind(title:String, videoCount:Int, categoryId: String, videoList: List<Entity>, isHorizontal: Boolean, curTime: String, clickListener: ItemActionListener) {
        sectionTitle.visibility = View.VISIBLE
        sectionSubtitle.visibility = View.VISIBLE
        sectionArrow.visibility = View.VISIBLE

        sectionTitle.text = title
        // For example, a videoCount of 12 shows "12 videos".
        sectionSubtitle.text = "$videoCount videos"

        // Takes the id of the first video's first tag. This throws when videoList or that tag list
        // is empty, or when its tags are null. A null tag id becomes an empty string.
        val tagId = videoList[0].tags!![0].id.orEmpty()

        // Each bind builds a new adapter, replacing the one from the holder's previous bind.
        val adapter = VideoCardAdapter(videoList, isHorizontal, curTime, tagId, clickListener)
        // True maps to VERTICAL and false to HORIZONTAL, the reverse of what the flag's name reads
        // as.
        if(isHorizontal) {
            videosRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        } else {
            videosRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        videosRecyclerView.adapter = adapter

        // Tapping the header logs the section title and switches to this section's categoryId.
        sectionTitleContainer.setOnClickListener {
            Analytics.trackEvent(ClickEvent("Videos Global", title, "View All - Title", ""), itemView.context)
            clickListener.onCategoryChanged(categoryId)
        }
    }

    fun bindWithoutSubtitle(title: String, videoList: List<Entity>, isHorizontal: Boolean, curTime: String, clickListener: ItemActionListener) {
        sectionTitle.visibility = View.VISIBLE
        sectionSubtitle.visibility = View.GONE
        sectionArrow.visibility = View.GONE

        sectionTitle.text = title

        // Title-only sections have no category, so the adapter gets an empty tag id.
        val adapter = VideoCardAdapter(videoList, isHorizontal, curTime, "", clickListener)
        if(isHorizontal) {
            videosRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        } else {
            videosRecyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        videosRecyclerView.adapter = adapter

    }

    /** A section headed by a plain title (latest or all videos). */
    fun bindTitle(title: String, videoList: List<Entity>, isHorizontal: Boolean, curTime: String, clickListener: ItemActionListener) =
        bindWithoutSubtitle(title, videoList, isHorizontal, curTime, clickListener)

    /** A category section: its name, video count and id. */
    fun bindCategory(name: String, videoCount: Int, categoryId: String, videoList: List<Entity>, isHorizontal: Boolean, curTime: String, clickListener: ItemActionListener) =
        bind(name, videoCount, categoryId, videoList, isHorizontal, curTime, clickListener)
}
