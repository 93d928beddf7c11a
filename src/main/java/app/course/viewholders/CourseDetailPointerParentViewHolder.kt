/*
 * Shows a list of pointer items as a two-column grid nested inside one row of an outer list. The
 * holder owns a single child adapter that is reused on every bind. Each bind attaches a fresh grid
 * layout manager and that adapter to the inner RecyclerView, then hands the items to the adapter.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import app.course.adapters.CourseDetailPointerToggleAdapter
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R

class CourseDetailPointerParentViewHolder(
    private val binding: RecyclerBinding,
) : RecyclerView.ViewHolder(binding.root) {

    // Child adapter
    private val adapter = CourseDetailPointerToggleAdapter(false)

    /**
     * The data field must hold an ArrayList at runtime, otherwise the cast throws
     * ClassCastException before anything is bound.
     */
    fun bind(pointerData: CourseDetailPointerData) {
        val pointers = pointerData.data as ArrayList<CourseDetailPointerItem>

        binding.recyclerView.apply {
            // Create layout manager
            layoutManager = GridLayoutManager(binding.root.context, 2)
            // Attach adapter
            adapter = this@CourseDetailPointerParentViewHolder.adapter
        }

        // Submit list to adapter
        adapter.submitList(pointers as List<Any>)
    }

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): CourseDetailPointerParentViewHolder {
            // The view is not attached to the parent here because RecyclerView adds item views
            // itself.
            val binding = DataBindingUtil.inflate<RecyclerBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return CourseDetailPointerParentViewHolder(binding)
        }

        val layoutId = R.layout.item_course_detail_pointer_parent
    }
}
