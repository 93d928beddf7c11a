/*
 * Renders a vertical nested list of course detail pointers inside one item of an outer list.
 * create inflates the parent layout with data binding. bind attaches the holder's own
 * CourseDetailPointerAdapter and submits the pointer data to it.
 */
package app.course.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextAndRecyclerBinding
import app.course.adapters.CourseDetailPointerAdapter
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.select.R

class CalveDexPointerViewHolder(private val binding: TextAndRecyclerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter per holder, created with the holder and reused across every bind.
     */
    private val adapter = CourseDetailPointerAdapter()

    fun bind(pointerData: CalveDexDetailPointerData) {
        val data = pointerData.data
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        // Each bind sets a fresh vertical layout manager but reuses the adapter, so between items
        // only the submitted list changes.
        binding.recyclerView.adapter = adapter
        adapter.submitList(data as List<Any>)
    }

    companion object Factory {
        @LayoutRes
        fun getLayoutRes() =
            R.layout.skill_academy_course_pointer_parent

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CalveDexPointerViewHolder {
            // Inflated without attaching, leaving the RecyclerView to add the view to its parent.
            val binding = DataBindingUtil.inflate<TextAndRecyclerBinding>(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return CalveDexPointerViewHolder(binding)
        }
    }
}
