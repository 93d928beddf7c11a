/*
 * Shows a horizontal, snapping list of educators as a single row of an outer list. Each holder
 * makes one EducatorsInfoAdapter and one offset decoration and keeps them while it lives. The
 * first bind wires the inner RecyclerView. Every bind, including the first, hands the new items to
 * that adapter.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TopEducatorsListBinding
import app.course.adapters.ItemOffsetDecoration
import app.select.adapter.EducatorsInfoAdapter
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.select.R

class EducatorsListViewHolder(
    private val context: Context,
    private val binding: TopEducatorsListBinding) :
    RecyclerView.ViewHolder(binding.root) {


    companion object {
        private val layoutRes = R.layout.tbselect_top_educators_list

        fun getLayoutRes() = layoutRes

        fun create(context: Context,inflater: LayoutInflater, parent: ViewGroup): EducatorsListViewHolder {

            val binding: TopEducatorsListBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.tbselect_top_educators_list,
                parent,
                false
            )

            return EducatorsListViewHolder(context,binding)

        }
    }


    /**
     * Made once per holder, so when the outer list recycles this row, the inner list keeps the
     * same adapter and only its items change.
     */
    private var adapter = EducatorsInfoAdapter(context)
    private var decoration: ItemOffsetDecoration =
        ItemOffsetDecoration()

    fun bind(educatorsInfo : ArrayList<Any?> ){

        // A null adapter marks a RecyclerView that has not been wired yet. Without this guard,
        // each rebind would add the decoration again, stacking its offsets, and would attach
        // another snap helper.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.addItemDecoration(decoration)
            StartSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = adapter
        }
        // This runs outside the guard so that a recycled holder shows the row it is now bound to,
        // not the one it showed before.
        adapter.submitList(educatorsInfo)
    }

    /** The row's items as the category page's model holds them. */
    fun bind(educatorsInfo: List<Any>) = bind(ArrayList<Any?>(educatorsInfo))
}
