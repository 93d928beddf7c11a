/*
 * Shows video search results as one list: a count row first, then the video entities, then a
 * load-more row when the page was full. The items list holds these three kinds as Any, and
 * getItemViewType maps each kind to an int. onCreateViewHolder and onBindViewHolder then cast
 * their holders by that type, so the mapping and the casts must change together. Tapping load-more
 * reports the last position to the ItemActionListener. appendVideos drops the trailing row, adds
 * the new videos and re-adds load-more while more remain.
 */
package app.videolist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ixbevex.video.VideoCardViewHolder
import app.videos.VideosViewModel
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.SearchVideoData
import com.dornerio.tbapp.resource_module.R
import listeners.ItemActionListener

class SearchVideoAdapter(private var context: Context, private var searchVideoData: SearchVideoData, private var curTime: String, private var searchText: String, private var clickListener: ItemActionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //3 view types
    //ViewHolder for video items
    private var videoViewType = 0

    //ViewHolder for more option
    private val blogViewType = 1

    //ViewHolder for search count
    private val loadMoreViewType = 2

    //list of items in RecyclerView
    private var items: ArrayList<Any> = ArrayList()

    //Add search count item with video data
    init {
        // The count row always sits at index 0, so the list is never empty and a null videos list
        // still shows it.
        items.add(SearchCountItem())
        if (searchVideoData.videos != null) {
            items.addAll(searchVideoData.videos!!)
            // A first page of exactly 20 videos counts as full and gets a load-more row; with 19
            // or fewer no load-more row is added.
            if (searchVideoData.videos?.size == 20) {
                items.add(LoadMoreItem())
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // LoadMoreItem rows get blogViewType and the count row gets loadMoreViewType;
        // onCreateViewHolder builds BlogViewHolder and SearchCountViewHolder to match these
        // values.
        return if (items[position] is Entity) {
            videoViewType
        } else if (items[position] is LoadMoreItem) {
            blogViewType
        } else if (items[position] is SearchCountItem) {
            loadMoreViewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items[position] is Entity) {
            (holder as VideoCardViewHolder).bind((items[position] as Entity), curTime,"", clickListener,position)
        } else if (items[position] is SearchCountItem) {
            // itemCount 1 means only the count row is present and there are no videos, so the
            // no-results text is shown. Otherwise the {count} and {searchText} placeholders are
            // filled in, e.g. 57 and "algebra".
            if (itemCount == 1) {
                (holder as SearchCountViewHolder).searchCountView.text = holder.searchCountView.context.getString(R.string.no_results_found)
            } else {
                (holder as SearchCountViewHolder).searchCountView.text = context.getString(R.string.search_count).replace("{count}", searchVideoData.count.toString()).replace("{searchText}", searchText)
            }
        } else {
            (holder as BlogViewHolder).readMoreView.text = context.getString(R.string.load_more_arrow)
            // Setting the listener on each bind replaces the one from the previous bind, so a
            // recycled row keeps only one.
            holder.goToBlogsView.setOnClickListener{
                onLoadMoreClick(it)
            }
        }
    }

    private fun onLoadMoreClick(it: View) {
        // itemCount-1 is the index of the load-more row itself, because that row is always the
        // last item.
        clickListener.onPositionChanged(itemCount-1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        // Any view type other than 0 or 1 falls into the else branch and gets the count layout.
        return when (viewType) {
            videoViewType -> {
                val view = layoutInflater.inflate(
                    com.dornerio.tbapp.R.layout.card_video_horizontal,
                    parent, false
                )
                VideoCardViewHolder(
                    view
                )
            }
            blogViewType -> {
                val blogView = layoutInflater.inflate(
                    com.dornerio.tbapp.R.layout.dashboard_item_got_to_blogs,
                    parent, false
                )
                BlogViewHolder(
                    blogView
                )
            }
            else -> {
                val searchCountView = layoutInflater.inflate(
                    com.dornerio.tbapp.R.layout.list_item_search_count_text,
                    parent, false
                )
                SearchCountViewHolder(
                    searchCountView
                )
            }
        }
    }

    //search result count
    class SearchCountViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var searchCountView: TextView = itemView.findViewById(com.dornerio.tbapp.R.id.search_count_text)
    }

    //blog
    class BlogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var goToBlogsView: View = itemView.findViewById(com.dornerio.tbapp.R.id.go_to_blogs)
        var readMoreView: TextView = itemView.findViewById<View>(com.dornerio.tbapp.R.id.read_more) as TextView
    }

    //Item to show searched video count
    inner class SearchCountItem

    //Item to show more option
    inner class LoadMoreItem

    //Appending video list data
    fun appendVideos(videoList: List<Entity>?, count: Int) {
        // Drops the last item, which is the load-more row while one is shown; the new videos then
        // follow the existing ones.
        items.removeAt(items.size-1)
        if (videoList != null) {
            items.addAll(videoList)
            // Load-more is re-added only while fewer than count videos are loaded and the page is
            // full. items includes the count row, so 1 header + 40 videos gives size 41, not 40.
            if (items.size - 1 < count && videoList.size == VideosViewModel.PAGE_SIZE)
                items.add(LoadMoreItem())
        }
        // notifyDataSetChanged rebinds every row, so the count row and the last positions refresh
        // as well.
        notifyDataSetChanged()
    }
}
