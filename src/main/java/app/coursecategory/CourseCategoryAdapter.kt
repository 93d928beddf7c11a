/*
 * Shows Course entries in a RecyclerView and diffs list updates with CourseDiffCallback. Each
 * item's view type is the item_improve_your_score_with layout id. onCreateViewHolder maps that id
 * to a CourseItemViewHolder, inflated with the constructor's context, and onBindViewHolder then
 * fills it.
 */
package app.coursecategory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.CourseItemViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.ui.R

class CourseCategoryAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CourseDiffCallback()) {

    /**
     * Every position gets the same layout id as its type, Course or not, so all rows share one
     * holder kind.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val type = getItem(position)

        var viewType: Int =
            R.layout.item_improve_your_score_with

        when (type) {
            is Course -> viewType = R.layout.item_improve_your_score_with

        }


        return viewType
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder or item of any other kind is left unbound.
        if (holder is CourseItemViewHolder && item is Course)
            holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_improve_your_score_with -> {
                CourseItemViewHolder.create(LayoutInflater.from(context), parent)
            }

            else -> null
        }!!
    }
}
