/*
 * Shows a horizontal, snapping list of student testimonials as a single row of an outer list. The
 * holder owns one StudentTestimonialAdapter and one offset decoration. The first bind wires the
 * inner RecyclerView with them, and every bind submits the new items to the same adapter.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerOnlyBinding
import app.course.adapters.UnpurchasedOffsetDecoration
import app.select.adapter.StudentTestimonialAdapter
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.select.R

class TestimonialsListViewHolder(
    private val context: Context,
    private val binding: RecyclerOnlyBinding) :
    RecyclerView.ViewHolder(binding.root) {


    companion object {
        private val layoutRes = R.layout.tbselect_selections_list

        fun getLayoutRes() = layoutRes

        fun create(context: Context,inflater: LayoutInflater, parent: ViewGroup): TestimonialsListViewHolder {

            val binding: RecyclerOnlyBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.tbselect_selections_list,
                parent,
                false
            )

            return TestimonialsListViewHolder(context,binding)

        }
    }

    /**
     * Kept across rebinds of the outer row, so recycling swaps only the items and not the adapter.
     */
    private var adapter =  StudentTestimonialAdapter(context)
    private var decoration: UnpurchasedOffsetDecoration =
        UnpurchasedOffsetDecoration()

    fun bind(testimonials : ArrayList<Any?>) {

        // The inner RecyclerView is wired once, when it has no adapter yet. Repeating this on each
        // rebind would add the decoration again and attach another snap helper.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.addItemDecoration(decoration)
            StartSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = adapter
        }
        // This is outside the guard, so a rebind to a different outer row replaces the items
        // shown.
        adapter.submitList(testimonials)
    }

    /** The row's items as the category page's model holds them. */
    fun bind(testimonials: List<Any>) = bind(ArrayList<Any?>(testimonials))
}
