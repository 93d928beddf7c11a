/*
 * Shows a horizontal row of success-story cards, with a row of dot indicators below it. The first
 * submitStories call builds the adapter, layout manager, snap helper, dots and scroll listener.
 * Later calls only hand a new list to the adapter. When scrolling stops, the listener reads a
 * visible position from childLayoutManager, dims the dot last lit and lights the one for that
 * position. The companion inflates the layout through data binding. bind casts an untyped list and
 * forwards it to submitStories.
 */
package syrilin.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SuccessStoriesBinding as NestedScrollBinding
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories
import com.dornerio.tbapp.tb_super.R

@Suppress("DEPRECATION")
class StoriesLandingViewHolder(private val binding: NestedScrollBinding) : RecyclerView.ViewHolder(binding.root) {

    // Adapter for the success story cards
    lateinit var adapter: SuccessStoriesAdapter
    /**
     * The manager the list keeps; the scroll listener reads visible positions from it, so it must
     * be set before the listener is added.
     */
    lateinit var childLayoutManager: LinearLayoutManager
    private var storiesLayoutManager: SmoothScrollLayoutManager? = null

    /**
     * One dot per story, indexed by adapter position; it stays uninitialized when the first list
     * holds two or fewer items.
     */
    lateinit var circlePageIndicators: Array<View>

    /**
     * Dots are built only for more than two stories: for 5 it adds dots 0 to 4 and lights dot 0,
     * while the others keep their inflated alpha.
     */
    private fun addCircleIndicators(maxItems: Int?) {
        if (maxItems != null && maxItems > 2) {
            val indicatorLL = binding.circleIndicatorLl
            // Clears any earlier dots so a rebuild does not append a second set.
            indicatorLL.removeAllViews()
            val context: Context = itemView.context
            val layoutInflator =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            circlePageIndicators = Array(maxItems) {
                layoutInflator.inflate(com.dornerio.tbapp.ui.R.layout.circle_indicator, null)
            }
            for (i in 0 until maxItems) {
                indicatorLL.addView(circlePageIndicators[i], i)
            }
            if (circlePageIndicators.isNotEmpty()) {
                circlePageIndicators[0].alpha = ALPHA_BRIGHT
            }
        }
    }

    private fun attachScrollListener(maxItems: Int?) {
        // Index of the dot currently lit, kept in the listener's closure; starts at 0 to match the
        // dot addCircleIndicators lights.
        var position = 0
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // If the second-to-last item is still first after settling, the list
                        // reached its end, so the indicator moves on to the last item.
                        var mFirstItem = childLayoutManager.findLastVisibleItemPosition()
                        // -1 means no item is visible, as with an empty list; it is treated as
                        // position 0.
                        if (mFirstItem == -1) {
                            mFirstItem = 0
                        }
                        // Example: with position 0, if the last visible item becomes 2, dot 0
                        // dims, dot 2 lights and position becomes 2.
                        if (mFirstItem != position) {
                            updateIndicatorAlpha(position, mFirstItem, maxItems)
                            position = mFirstItem
                        } else if (mFirstItem == position && mFirstItem == adapter.currentList.size - 2) {
                            position = childLayoutManager.findFirstVisibleItemPosition()
                            // position is now last item
                            updateIndicatorAlpha(
                                position,
                                ++position,
                                maxItems
                            )
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Does nothing when either index falls outside the dot array, for example when a later list is
     * longer than the one the dots were built for.
     */
    private fun updateIndicatorAlpha(position: Int, next: Int, maxItems: Int?) {
        // Repeats the check from addCircleIndicators with the same maxItems, so the lateinit array
        // is read only when it was created.
        if (maxItems != null && maxItems > 2) {
            if (circlePageIndicators.size > position && circlePageIndicators.size > next) {
                circlePageIndicators[position].alpha = ALPHA_DULL
                circlePageIndicators[next].alpha = ALPHA_BRIGHT
            }
        }
    }

    fun submitStories(
        item: ArrayList<StudentStories>,
        viewModel: SyriLinSharedViewModel
    ) {
        // Setup runs once per holder; a rebound holder keeps its adapter, dots and listener, and
        // only the list changes.
        if (!this::adapter.isInitialized) {
            adapter = SuccessStoriesAdapter(viewModel)

            storiesLayoutManager = SmoothScrollLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            storiesLayoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            binding.recyclerView.layoutManager = storiesLayoutManager
            binding.recyclerView.adapter = adapter

            binding.recyclerView.adapter = adapter


            // The list keeps this manager, the last one assigned, and the scroll listener's
            // positions come from it.
            childLayoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
            childLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            binding.recyclerView.layoutManager = childLayoutManager
            binding.recyclerView.adapter = adapter

            binding.recyclerView.adapter = adapter


            val snapHelper = StartSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerView)

            val currentFirstItem = childLayoutManager.findFirstVisibleItemPosition()
            val maxItems = item.size
            // Dots and listener are sized by this first list; later lists of another length keep
            // the old count.
            addCircleIndicators(maxItems)
            attachScrollListener(maxItems)
        }


        // A fresh copy matters because ListAdapter ignores a submitted list that is the same
        // instance as its current one.
        adapter.submitList(item.toList())
    }


    /**
     * Supplies the layout id and inflates the binding without attaching it to the parent, as
     * RecyclerView expects of new holders.
     */
    companion object StoriesLandingViewHolderFactory {

        private const val ALPHA_DULL = 0.2f

        private const val ALPHA_BRIGHT = 1.0f

        fun getLayoutRes(): Int {
            return layoutRes
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): StoriesLandingViewHolder {
            val binding =
                DataBindingUtil.inflate<NestedScrollBinding>(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )

            return StoriesLandingViewHolder(binding)
        }

        private val layoutRes = R.layout.layout_super_landing_success_stories

        /** The layout id, as the landing list names it. */
        val layoutId: Int get() = getLayoutRes()
    }

    /**
     * The landing list's form: the row's list of stories (the adapter also takes banners among
     * them, so the list is handed on as it is).
     */
    @Suppress("UNCHECKED_CAST")
    fun bind(items: ArrayList<*>, viewModel: SyriLinSharedViewModel) =
        submitStories(items as ArrayList<StudentStories>, viewModel)
}
