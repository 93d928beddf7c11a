/*
 * Shows a list of untyped items in a RecyclerView as bar-graph rows. Each GraphSelectedStats item
 * gets a GraphViewHolder, and that holder's layout resource id also serves as its view type. Every
 * bind passes the adapter's maxStat, so all bars are scaled against the same maximum.
 */
package app.analysis.graph

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats

class GraphAdapter(private val context: Context, private val maxStat: Int) : ListAdapter<Any, RecyclerView.ViewHolder>(GraphDiffCallback()) {
    /**
     * Widened to public so code outside the adapter, such as GraphItemDecoration, can read the
     * item at an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item that is not a GraphSelectedStats gets view type 0, which onCreateViewHolder has
        // no branch for.
        return when (getItem(position)) {
            is GraphSelectedStats -> GraphViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is GraphViewHolder -> holder.bind(item as GraphSelectedStats, maxStat)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            // Any other view type yields null, and the trailing !! turns that into a
            // NullPointerException.
            GraphViewHolder.layoutRes -> GraphViewHolder.create(context, inflater, parent)

            else -> null
        }!!
    }
}
