/*
 * Shows a horizontal carousel of cards inside a list row, with a row of dot views below it that
 * tracks which card is first visible. The companion create wires an adapter, a horizontal linear
 * layout manager and a snap helper onto the inner recycler. bindData then submits the cards,
 * rebuilds one dot per card and installs a fresh scroll listener. When scrolling goes idle, that
 * listener reads the first visible position and calls showPosition to dim the old dot and light
 * the new one.
 */
package app.coaching.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding3.NestedScrollBaseBinding
import listeners.ModuleClickListener
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.testbookSelect.AldeRen.AldeRenCardData
import com.dornerio.tbapp.models.tb_super.superPitch.SuperPitchAldeRenCardData
import com.dornerio.tbapp.ui.R
import aldeRen.ui.AldeRenAdapter

class AldeRenViewHolder2(private val binding: NestedScrollBaseBinding): RecyclerView.ViewHolder(binding.root) {
    /**
     * Only one source is bound: data wins when both are given, and when both are null nothing is
     * submitted and the previous list, dots and listener stay as they were.
     */
    fun bindData(data: AldeRenCardData? = null, data1: SuperPitchAldeRenCardData? = null) {
        if (data != null) {
            // The cast fails at runtime unless aldeRen is a mutable list.
            adapter.submitList(data.aldeRen as MutableList<Any>)
            addCircleIndicators(data.aldeRen.size)
            // Each bind replaces the scroll listener attached by the previous bind.
            attachScrollListener()
        } else if (data1 != null) {
            adapter.submitList(data1.aldeRen)
            addCircleIndicators(data1.aldeRen.size)
            attachScrollListener()
        }

    }

    /**
     * One slot per dot view, indexed like the cards; it is empty when there are fewer than two
     * cards.
     */
    lateinit var circlePageIndicators: Array<View?>
    /**
     * Assigned only in create; the scroll listener reads the first visible card index from it.
     */
    lateinit var childLayoutManager : LinearLayoutManager
    /**
     * Assigned only in create, so calling bindData on a holder built with the bare constructor
     * throws because this lateinit is unset.
     */
    lateinit var adapter: AldeRenAdapter
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * A null count leaves the current dots untouched. Otherwise the row is cleared and the array
     * is reset to empty first, so that with zero or one card the size checks in showPosition fail
     * and it does nothing.
     */
    private fun addCircleIndicators(selectedCategoryCount: Int?) {
        if (selectedCategoryCount != null) {
            binding.circleIndicatorLl.removeAllViews()
            circlePageIndicators = arrayOfNulls(0)
            // With zero or one item no dots are built.
            if (selectedCategoryCount > 1) {
                val linearLayout = binding.circleIndicatorLl
                val wmInflater: LayoutInflater =
                    itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                circlePageIndicators = arrayOfNulls(selectedCategoryCount)
                linearLayout.removeAllViews()
                for (index in 0 until selectedCategoryCount) {
                    // Inflated without a parent, then inserted at its own index so that dot order
                    // matches card order.
                    circlePageIndicators[index] = wmInflater.inflate(
                        R.layout.circle_indicator,
                        null
                    )
                    circlePageIndicators.let {
                        linearLayout.addView(it[index], index)
                    }
                }
                if (circlePageIndicators.isNotEmpty()) {
                    with(circlePageIndicators) {
                        // Only the first dot starts fully opaque, in step with lastPosition
                        // starting at 0 in the listener; the other dots keep the opacity their
                        // layout gives them.
                        this[0]!!.alpha = 1f
                    }
                }
            }
        }
    }

    /**
     * Dims the dot at lastPosition to 0.2 and makes the dot at position fully opaque, but only
     * when both indexes are below the dot count, so with no dots it changes nothing.
     */
    private fun showPosition(lastPosition: Int, position: Int) {
        if (circlePageIndicators.size > lastPosition && circlePageIndicators.size > position) {
            val circlePageIndicatorLast = circlePageIndicators[lastPosition]
            circlePageIndicatorLast!!.alpha = .2f
            val circlePageIndicatorPosition = circlePageIndicators[position]
            circlePageIndicatorPosition!!.alpha = 1f
        }
    }

    private fun attachScrollListener() {
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }

        // Captured by this listener and reset to 0 on every bind, matching the first dot that
        // addCircleIndicators lights.
        var lastPosition = 0
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {

                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {

                    }
                    // Only the idle state updates the dots; dragging and settling do nothing.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val position = childLayoutManager.findFirstVisibleItemPosition()
                        // Read when scrolling settles, so it reflects the current list.
                        val itemCount = adapter.currentList.size

                        // Example: going idle at card 2 after card 0 dims dot 0, lights dot 2 and
                        // records 2.
                        if (position != lastPosition) {
                            showPosition(lastPosition, position)
                            lastPosition = position
                        } else if (position == lastPosition && position == itemCount - 2) {
                            // resting on the second-to-last item: move the indicator one step further
                            val value = childLayoutManager.findFirstVisibleItemPosition()
                            // With 5 cards, itemCount - 2 is 3; once the dots are at card 3 and a
                            // further scroll still leaves card 3 first visible, dot 3 is dimmed,
                            // dot 4 is lit and lastPosition becomes 4. A later idle at card 3 then
                            // differs from 4 and moves the light back to dot 3.
                            lastPosition = value + 1
                            showPosition(
                                value,
                                lastPosition
                            )
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        }.also { scrollListener = it })
    }

    companion object {
        /**
         * Row layout inflated by create; its binding must expose recyclerView and
         * circleIndicatorLl.
         */
        val LAYOUT_RES = R.layout.item_my_courses_tb_select

        /**
         * Builds the holder and sets its adapter and layout manager before any bind; clickListener
         * and isHorizontal are only passed on to the adapter.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            clickListener: ModuleClickListener,
            isHorizontal: Boolean? = null
        ): AldeRenViewHolder2 {
            val binding = DataBindingUtil.inflate<NestedScrollBaseBinding>(
                inflater,
                LAYOUT_RES,
                viewGroup,
                false
            )

            return AldeRenViewHolder2(binding).also {
                it.adapter = AldeRenAdapter(clickListener,isHorizontal)
                binding.recyclerView.adapter = it.adapter
                val snapHelper = StartSnapHelper()
                // Horizontal and not reversed; the scroll listener reads this same instance, so it
                // must be the one assigned to the recycler.
                it.childLayoutManager = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL,false)
                snapHelper.attachToRecyclerView(binding.recyclerView)
                binding.recyclerView.layoutManager = it.childLayoutManager
                it.childLayoutManager.findFirstVisibleItemPosition()
            }

        }
    }

}
