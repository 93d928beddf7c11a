/*
 * Shows Course items, one PopularCourseCardHolder each, built with fromScreen;
 * ConstantDiffCallback compares submitted lists.
 */
package app.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.PopularCourseCardHolder
import com.dornerio.tbapp.models.coursesCategory.Course

class CourseAdapter(
    private val fromScreen: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ConstantDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts are unchecked, so the list must hold only Course items or binding throws
        // ClassCastException.
        val result = getItem(position)
        (holder as PopularCourseCardHolder).bind(result as Course)
    }

    /**
     * viewType is ignored because every row uses the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PopularCourseCardHolder.Factory.create(LayoutInflater.from(parent.context), parent, fromScreen)
    }
}
