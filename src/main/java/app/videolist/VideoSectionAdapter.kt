/*
 * Lists video sections, where each row is a title plus that section's list of videos. titleList
 * and videoListList are read at the same index, so the two lists must stay the same length. A
 * title is either a String or a VideoCategories. getItemViewType picks the header type for the
 * latest-videos and all-videos titles, and onBindViewHolder passes true for that type and false
 * otherwise. Every row uses the same section layout and VideoSectionViewHolder, so the view type
 * only changes the flag given at bind time.
 */
package app.videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ixbevex.video.VideoSectionViewHolder
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.VideoCategories
import com.dornerio.tbapp.resource_module.R
import listeners.ItemActionListener

class VideoSectionAdapter(private var context: Context, private var titleList: ArrayList<Any>, private var videoListList: ArrayList<List<Entity>>, private var curTime: String, private var clickListener: ItemActionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //2 view types

    //View type for the latest videos and all videos sections
    private var headerViewType = 0

    //View type for the remaining sections
    private val itemViewType = 1

    //get view type
    override fun getItemViewType(position: Int): Int {
        if (titleList[position] is String) {
            // The latest-videos title matches by case-sensitive substring, since ignoreCase is
            // false, while all-videos needs an exact match. For example, a title with the
            // latest-videos text plus a suffix still counts as a header.
            return if ((titleList[position] as String).contains(context.getString(R.string.latest_videos_title), false) || titleList[position] == context.getString(R.string.all_videos_title)) headerViewType else itemViewType
        } else {
            return itemViewType
        }
    }

    //bind view holder
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The type is worked out again here rather than read from the holder, so it follows the
        // current titleList contents.
        val type: Int = getItemViewType(position)

        if (type == headerViewType) {

            if (titleList[position] is String) {
                (viewHolder as VideoSectionViewHolder).bindTitle(
                    titleList[position] as String,
                    videoListList[position],
                    true,
                    curTime,
                    clickListener
                )
            } else {
                (viewHolder as VideoSectionViewHolder).bindCategory(
                    (titleList[position] as VideoCategories).name,
                    (titleList[position] as VideoCategories).count,
                    (titleList[position] as VideoCategories)._id,
                    videoListList[position],
                    true,
                    curTime,
                    clickListener
                )
            }
        } else if (type == itemViewType) {
            if (titleList[position] is String) {
                (viewHolder as VideoSectionViewHolder).bindTitle(
                    titleList[position] as String,
                    videoListList[position],
                    false,
                    curTime,
                    clickListener
                )
            } else {
                (viewHolder as VideoSectionViewHolder).bindCategory(
                    (titleList[position] as VideoCategories).name,
                    (titleList[position] as VideoCategories).count,
                    (titleList[position] as VideoCategories)._id,
                    videoListList[position],
                    false,
                    curTime,
                    clickListener
                )
            }
        }
    }

    //create view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not used here; both types inflate this same layout.
        val view = LayoutInflater.from(parent.context).inflate(
            com.dornerio.tbapp.R.layout.layout_video_section_title,
            parent, false
        )
        return VideoSectionViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return titleList.size
    }

}
