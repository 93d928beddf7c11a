/*
 * Lists suggested Course items as data-bound SuggestedCourseViewHolder rows, passing each holder
 * the FragmentManager and fromScreen. A Course gets the holder's layout id as its view type and
 * anything else gets 0. onCreateViewHolder inflates a binding only for that id, and
 * onBindViewHolder binds a Course only into that holder type. CourseDiffCallback compares
 * submitted lists.
 */
package app.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractCourseCardBinding
import app.select.holders.SuggestedCourseViewHolder
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R

class SuggestedCourseAdapter(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String,
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CourseDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // A negative position returns 0 before getItem is reached. One example is the -1 that
        // getChildAdapterPosition gives an item decoration for a child with no adapter position.
        return when {
            position < 0 -> 0
            getItem(position) is Course -> SuggestedCourseViewHolder.getLayoutId()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = getItem(position)
        when (holder) {
            is SuggestedCourseViewHolder -> holder.bind(result as Course)
        }
    }

    /**
     * The layout is inflated with item_suggested_course here, while the view type is
     * SuggestedCourseViewHolder.getLayoutId(); both need to stay matched to the same binding class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflator = LayoutInflater.from(parent.context)
        return when (viewType) {
            SuggestedCourseViewHolder.getLayoutId() -> {
                // attachToParent is false because RecyclerView attaches the holder's view itself.
                val binding: AbstractCourseCardBinding = DataBindingUtil.inflate(
                    layoutInflator,
                    R.layout.item_suggested_course,
                    parent,
                    false
                )
                return SuggestedCourseViewHolder(binding, fragmentManager,fromScreen)
            }
            else -> null
        }!!
    }
}
