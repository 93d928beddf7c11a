/*
 * Shows a horizontal carousel of product pitches with dot indicators and a page counter. Holders
 * must be built through create, since it sets the lateinit adapter and layout manager that bind
 * and the scroll listener read. Each bindProductPitches call rebuilds one dot per pitch, swaps in
 * a fresh scroll listener, resets the counter and submits the list. When scrolling settles, the
 * last visible item becomes the current page: its dot is brightened, the previous dot is dimmed
 * and the counter is updated.
 */
package app.course.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.CourseProductPitchAdapter
import app.databinding5.ListContainerBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitch
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches
import kotlin.jvm.internal.Ref

class PitchCarouselViewHolder(val binding : ListContainerBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        val layoutId = R.layout.item_course_product_pitch_layout
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PitchCarouselViewHolder {
            val binding: ListContainerBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)

            val holder = PitchCarouselViewHolder(binding)
            holder.adapter = CourseProductPitchAdapter()
            binding.listRv.adapter = holder.adapter
            holder.childLayoutManager =
                LinearLayoutManager(binding.listRv.context, RecyclerView.HORIZONTAL, false)
            val mSnapHelper = StartSnapHelper()
            mSnapHelper.attachToRecyclerView(binding.listRv)
            binding.listRv.layoutManager = holder.childLayoutManager

            return holder
        }
    }
    lateinit var adapter: CourseProductPitchAdapter
    lateinit var childLayoutManager: LinearLayoutManager

    lateinit var circlePageIndicators: Array<View?>

    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * A null count leaves the existing dots and array as they are. Old dots are removed before new
     * ones are added, so rebinding with 3 pitches after 5 leaves 3 dots. Only the first dot gets
     * full alpha; the rest keep the layout's own alpha.
     */
    private fun addCircleIndicators(integer: Int?) {
        if (integer != null) {
            val linearLayout = binding.container

            val inflater =
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            circlePageIndicators = arrayOfNulls<View>(integer)
            linearLayout.removeAllViews()
            for (i in 0 until integer) {
                circlePageIndicators[i] = inflater.inflate(com.dornerio.tbapp.ui.R.layout.circle_indicator, null)
                linearLayout.addView(circlePageIndicators[i], i)
            }
            if (circlePageIndicators.isNotEmpty()) {
                circlePageIndicators[0]!!.alpha = 1f
            }
        }
    }

    /**
     * Each call removes the listener from the previous bind before adding a new one, so a recycled
     * holder keeps only one listener active, with its own remembered position.
     */
    private fun addScrollListener(c:Int) {
        // The position lives in an IntRef so the listener object can update it between callbacks.
        // It starts at 0 to match the first dot lit by addCircleIndicators.
        val innerPrevPosition = Ref.IntRef()
        innerPrevPosition.element = 0
        scrollListener?.let { binding.listRv.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {

                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {

                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // For example, moving from page 0 to page 2 of 5 dims dot 0 to 0.2, lights
                        // dot 2 and sets the counter to 3/5. If the page has not changed, nothing
                        // is updated.
                        val currentPage = childLayoutManager.findLastVisibleItemPosition()
                        if (currentPage != innerPrevPosition.element) {
                            showPosition(innerPrevPosition.element, currentPage)
                            innerPrevPosition.element = currentPage

                            binding.emptyTv.text =
                                "${childLayoutManager.findLastVisibleItemPosition() + 1}/$c"
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)
            }
        }
        scrollListener = listener
        binding.listRv.addOnScrollListener(listener)
    }
    private fun showPosition(
        previousPosition: Int,
        currentPosition: Int
    ) {
        // The bounds check skips positions outside the dots array, such as -1 when no item is
        // visible.
        if (previousPosition >= 0 && currentPosition >= 0 && circlePageIndicators.size > previousPosition && circlePageIndicators.size > currentPosition) {
            circlePageIndicators[previousPosition]!!.alpha = 0.2f
            circlePageIndicators[currentPosition]!!.alpha = 1f
        }
    }

    fun bindProductPitches(courseProductPitches: CourseProductPitches) {
        val size: Int = courseProductPitches.getProductPitches().size
        // Building the dots first initialises circlePageIndicators, which showPosition reads once
        // the new listener fires.
        addCircleIndicators(size)
        addScrollListener(size)
        binding.emptyTv.text = "1" + "/" + size
        adapter.submitList(courseProductPitches.getProductPitches())

    }

}
