/*
 * Hosts a horizontal list of popular classes nested inside one row of an outer list. Each holder
 * owns one CourseCategoryAdapter and one spacing decoration for its whole life. The first bind
 * sets up the inner RecyclerView with a horizontal layout manager, the decoration, a start snap
 * helper and that adapter. Every bind, the first and each later one, then hands the new course
 * list to the same adapter through submitList.
 */
package app.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBaseBinding2
import app.coursecategory.CourseCategoryAdapter
import app.coursecategory.HorizontalSpacingDecoration
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.courses.AllPopularClasses
import com.dornerio.tbapp.ui.R

class PopularClassesViewHolder(private val context: Context, private val binding: RecyclerBaseBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): PopularClassesViewHolder {
            val binding: RecyclerBaseBinding2 = DataBindingUtil.inflate(
                inflater,
                R.layout.item_improve_your_score_with_lists,
                parent,
                false
            )
            return PopularClassesViewHolder(context, binding)
        }
    }




    /**
     * Created once per holder and kept when the holder is recycled for another row, so only the
     * submitted list changes between binds.
     */
    private var adapter = CourseCategoryAdapter(context)

    private var itemDecoration = HorizontalSpacingDecoration()

    fun bind(classes: AllPopularClasses) {
        binding.recyclerView.apply {
            // Inside apply, adapter is the list's own: the first bind attaches the layout manager,
            // decoration, snap helper and this holder's adapter.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(this@PopularClassesViewHolder.context, RecyclerView.HORIZONTAL, false)
                // Added only inside the guard, because adding it on each rebind would stack the
                // spacing again and again.
                this.addItemDecoration(itemDecoration)
                StartSnapHelper().attachToRecyclerView(this)
                this.adapter = this@PopularClassesViewHolder.adapter

            }
        }

        // Runs on every bind, so a recycled holder shows the new row's courses through the adapter
        // it already has.
        adapter.submitList(classes.course)
    }
}
