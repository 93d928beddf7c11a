/*
 * Shows a list of courses scrolling horizontally inside one row, with a set of dot indicators
 * marking the first visible course. create builds the child CourseAdapter and LinearLayoutManager
 * and attaches a StartSnapHelper once per holder. Each bind rebuilds the dots for the number of
 * classes, swaps in a new scroll listener and submits the classes to the adapter. The listener and
 * showPosition share circlePageIndicators: when scrolling stops, the dot at the old first visible
 * position is dimmed and the new one lit.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBaseBinding2
import app.select.adapter.CourseAdapter
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.course.allCourses.PopularCourse
import com.dornerio.tbapp.select.R

class PopularCoursesHolder(
    private val binding: ListBaseBinding2,
    fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val layoutRes = R.layout.item_popular_courses_tb_select

        val layoutId: Int
            get() = layoutRes

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): PopularCoursesHolder {
            val binding: ListBaseBinding2 = DataBindingUtil.inflate(
                inflater, layoutId, viewGroup, false
            )
            val popularCoursesHolder = PopularCoursesHolder(
                binding, fromScreen
            )

            //setup child recycler view
            popularCoursesHolder.adapter = CourseAdapter(fromScreen)
            binding.recyclerView.adapter = popularCoursesHolder.adapter
            popularCoursesHolder.childLayoutManager = LinearLayoutManager(
                binding.recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            StartSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.layoutManager = popularCoursesHolder.childLayoutManager

            return popularCoursesHolder
        }
    }

    /**
     * adapter and childLayoutManager are assigned only in create, and both bind and the scroll
     * listener read them, so the holder must be built through create.
     */
    lateinit var adapter: CourseAdapter
    lateinit var childLayoutManager: LinearLayoutManager
    /**
     * Filled by addCircleIndicators and read by showPosition. Its size is the class count of the
     * latest bind whose classes were not null.
     */
    lateinit var circlePageIndicators: Array<View?>
    /**
     * Kept so that the next bind can remove this listener before adding its own.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * A null count changes nothing. Otherwise the container is emptied and one dot inflated per
     * class; for example, 4 classes give dots 0 to 3, and only dot 0 is set to full alpha here.
     */
    private fun addCircleIndicators(integer: Int?) {
        integer?.let { length ->
            val circleLayout = binding.rootLayout
            val inflater = itemView.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            circlePageIndicators = arrayOfNulls(length)

            circleLayout.removeAllViews()

            for (i in 0 until length) {
                circlePageIndicators[i] = inflater.inflate(com.dornerio.tbapp.ui.R.layout.circle_indicator, null)
                circleLayout.addView(circlePageIndicators[i], i)
            }
            if (circlePageIndicators.isNotEmpty())
                circlePageIndicators[0]!!.setAlpha(1f)
        }
    }

    private fun attachScrollListener() {
        // lastPosition lives in this listener and starts at 0 on each bind. That matches dot 0,
        // which addCircleIndicators lights and which bind calls first.
        var lastPosition = 0
        // The previous bind's listener is removed, so a rebound holder runs one listener.
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Only the idle state updates the dots, so they change once per finished
                        // scroll, not during a drag or settle.
                        val currentPosition = childLayoutManager.findFirstVisibleItemPosition()

                        // Example: a scroll from the first card to the third gives 0 and 2, so dot
                        // 0 dims to 0.2 and dot 2 goes to 1.
                        if (currentPosition != lastPosition) {
                            showPosition(lastPosition, currentPosition)
                            lastPosition = currentPosition
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        }
        scrollListener = listener
        binding.recyclerView.addOnScrollListener(listener)
    }

    private fun showPosition(position: Int, position2: Int) {
        // An index past the end of the array makes this a no-op.
        if (circlePageIndicators.size <= position || circlePageIndicators.size <= position2) {
            return
        }
        circlePageIndicators[position]!!.alpha = 0.2f
        circlePageIndicators[position2]!!.alpha = 1f
    }

    fun bind(data: PopularCourse) {
        addCircleIndicators(data.classes?.size)

        attachScrollListener()
        // A null classes list is shown as empty.
        adapter.submitList(data.classes as MutableList<Any>?)
    }
}
