/*
 * Shows a horizontal carousel of recently viewed items inside an outer list row, with one dot per
 * item marking the item in view. The companion create inflates the data-bound layout. On its first
 * call, bind sets up the adapter, layout manager, snap helper, dots and scroll listener. On later
 * calls it rebuilds the dots and scrolls back to the start only when the item count changed, then
 * submits the list. The scroll listener and showPosition share lastPosition and
 * circlePageIndicators, so the dots must exist before any scroll event arrives.
 */
package app.recentlyviewed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.TextCallback
import app.databinding3.RecentlyViewedBaseBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedItemsList

class RecentlyViewedViewHolder(
    private val binding: RecentlyViewedBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on the first bind, and bind checks whether it is initialized to tell first set-up
     * from a rebind.
     */
    lateinit var adapter: CourseFacultyListAdapter
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * This is the layout manager left on itemsRv; the scroll listener reads visible positions from
     * it.
     */
    lateinit var childLayoutManager: LinearLayoutManager
    /**
     * Holds one inflated dot per item, in the same order as adapter positions, and is replaced
     * whenever the item count changes.
     */
    lateinit var circlePageIndicators: Array<View?>
    /**
     * Index of the dot that was last lit; it starts at 0 to match the first dot, which
     * addCircleIndicators lights.
     */
    private var lastPosition = 0

    companion object {
        val layoutId = R.layout.layout_super_recently_viewed_list

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RecentlyViewedViewHolder {
            val binding = DataBindingUtil.inflate<RecentlyViewedBaseBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return RecentlyViewedViewHolder(
                binding
            )
        }
    }

    /**
     * A null count does nothing; a count of 0 clears the container, leaves an empty array and
     * lights no dot.
     */
    private fun addCircleIndicators(childItemCount: Int?) {
        childItemCount?.let {
            val layout = binding.circleIndicatorLl
            val inflater =
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            circlePageIndicators = arrayOfNulls(it)
            // Clearing first keeps dots from an earlier count from staying next to the new ones.
            layout.removeAllViews()

            for (i in 0 until it) {
                circlePageIndicators[i] =
                    inflater.inflate(
                        com.dornerio.tbapp.ui.R.layout.circle_indicator,
                        null
                    )


                layout.addView(circlePageIndicators[i], i)
            }

            if (circlePageIndicators.size > 0)
                circlePageIndicators[0]!!.alpha = 1f
        }
    }

    // Highlights the page indicator of the item that is shown once scrolling stops
    private fun attachScrollListener() {
        // The count is read when scrolling stops, so it follows the list currently submitted.
        binding.itemsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // Dragging and settling are ignored, so the dots change only once scrolling
                // reaches idle.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                    || newState == RecyclerView.SCROLL_STATE_SETTLING
                ) {
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last visible item counts as the current page: if items 2 and 3 are on
                    // screen, dot 3 is lit. NO_POSITION, as with an empty list, falls back to 0.
                    var position = childLayoutManager.findLastVisibleItemPosition()
                    if (position == RecyclerView.NO_POSITION)
                        position = 0
                    if (position != lastPosition) {
                        // The old dot is dimmed before lastPosition moves, so only one dot is lit
                        // after each settle.
                        showPosition(lastPosition, position)
                        lastPosition = position
                    } else if (position == lastPosition && position == adapter.currentList.size - 2) {
                        // Reached when the last visible item has not changed and equals size - 2.
                        // For example, with 4 items, last visible 2 and first visible 1,
                        // lastPosition becomes 2, dot 1 is dimmed and dot 2 is lit.
                        lastPosition = childLayoutManager.findFirstVisibleItemPosition() + 1
                        showPosition(lastPosition - 1, lastPosition)
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun showPosition(old: Int, new: Int) {
        // If either index is past the end of the dot array, no alpha is changed.
        if (circlePageIndicators.size > old && circlePageIndicators.size > new) {
            circlePageIndicators[old]!!.alpha = 0.2f
            circlePageIndicators[new]!!.alpha = 1f
        }
    }

    /**
     * The first-position styling is applied only when isFirstPosition is true; when it is false,
     * the current layout params, heading and logo stay as they are.
     */
    fun bind(
        recentlyViewedItemsList: RecentlyViewedItemsList,
        isFirstPosition: Boolean = false,
        listener: TextCallback? = null
    ) {
        // Raw pixels, since setMargins takes pixel values.
        val startMargin = 40

        if (isFirstPosition) {
            // These new params replace the root's own: full width, wrapped height and only the 40
            // px top margin.
            val layoutParams: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            layoutParams.setMargins(0, startMargin, 0, 0)

            binding.rootLayout.layoutParams = layoutParams
            binding.recentlyViewedHeading.text = "Recently Viewed in "
            binding.zaltetiaLogo.visibility = View.VISIBLE
        }


        // Set-up runs once per holder, so the scroll listener is never added twice on rebinding;
        // indicators are rebuilt only when the item count changes.
        if (!::adapter.isInitialized) {
            adapter = CourseFacultyListAdapter(listener)
            layoutManager = SmoothScrollLayoutManager(
                binding.itemsRv.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            layoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            binding.itemsRv.layoutManager = layoutManager
            binding.itemsRv.adapter = adapter
            binding.itemsRv.adapter = adapter
            childLayoutManager = LinearLayoutManager(
                binding.itemsRv.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            childLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            // This assignment replaces the SmoothScrollLayoutManager set above, so positions come
            // from childLayoutManager.
            binding.itemsRv.layoutManager = childLayoutManager
            binding.itemsRv.adapter = adapter
            binding.itemsRv.adapter = adapter
            val snapHelper = StartSnapHelper()
            snapHelper.attachToRecyclerView(binding.itemsRv)
            childLayoutManager.findFirstVisibleItemPosition()
            addCircleIndicators(recentlyViewedItemsList.list.size)
            attachScrollListener()
        } else if (circlePageIndicators.size != recentlyViewedItemsList.list.size) {
            addCircleIndicators(recentlyViewedItemsList.list.size)
            // Reset along with the scroll to 0 so that lastPosition matches the first dot, which
            // is now lit again.
            lastPosition = 0
            binding.itemsRv.scrollToPosition(0)
        }

        // A new list instance is passed on every bind; ListAdapter ignores a submit whose list is
        // the same instance it already holds.
        adapter.submitList(recentlyViewedItemsList.list.toMutableList())
        with(binding) {
            // The click listener is replaced on every bind, so a tap uses the most recently bound
            // list's goal id.
            viewAllBtn.setOnClickListener { openAllCourses(recentlyViewedItemsList, it) }
        }
    }


    /**
     * Sends the context, the goal id and the all-courses action to BaseObreDexModule.emitTriple as
     * one Triple; the view argument is not read.
     */
    private fun openAllCourses(recentlyViewedItemsList: RecentlyViewedItemsList, view: View) {
        BaseObreDexModule.emitTriple(
            Triple(
                itemView.context,
                recentlyViewedItemsList.goalId,
                BaseObreDexModule.ACTIONS.START_GOAL_ALL_COURSES_ACTIVITY
            )
        )
    }
}
