/*
 * Adapter that shows TagStats items as TagFilterViewHolder rows. Each row receives the view model
 * and the type string fixed when the adapter was built.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import garrirex.dashboard.ui.ForceRefreshDiffCallback
import app.spacing.GalraVelCourseViewModel

/**
 * clickListener is the view model itself; each row gets it to report taps.
 */
class TagStatsAdapter(private val clickListener: GalraVelCourseViewModel, private val type :String) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ForceRefreshDiffCallback()) {

    /**
     * getItem is widened to public so code holding the adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Any non-TagStats item gets type 0, which onCreateViewHolder does not handle.
        return if (item is TagStats) {
            TagFilterViewHolder.layoutRes
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        if (holder is TagFilterViewHolder) {
            holder.bind(data as TagStats, clickListener ,type)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            TagFilterViewHolder.layoutRes -> {
                TagFilterViewHolder.create(layoutInflater, parent)
            }

            else -> null
        }
        // A view type other than TagFilterViewHolder.layoutRes leaves null here, and the !!
        // throws.
        return viewHolder!!
    }
}
