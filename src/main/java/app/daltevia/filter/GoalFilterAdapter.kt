/*
 * Adapter for the filter sheet's tag list, with TagStats as its only row type. It hands the shared
 * view model and the row position to each GoalFilterViewHolder, so a tap reaches the view model.
 */
package app.daltevia.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import syrilin.adapter.ItemDiffCallback
import app.spacing.GalraVelCourseViewModel

class GoalFilterAdapter(private val model: GalraVelCourseViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * getItem is widened to public so code holding the adapter can read items by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Any non-TagStats item gets type 0. onCreateViewHolder does not handle type 0 and fails
        // on the !!.
        return if (item is TagStats) {
            GoalFilterViewHolder.layoutRes
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        if (holder is GoalFilterViewHolder) {
            // The position passed is the holder's absoluteAdapterPosition at bind time, and the
            // row's click handler keeps that value.
            holder.bind(data as TagStats, model, holder.absoluteAdapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            GoalFilterViewHolder.layoutRes -> {
                GoalFilterViewHolder.create(layoutInflater, parent)
            }

            else -> null
        }
        return viewHolder!!
    }
}
