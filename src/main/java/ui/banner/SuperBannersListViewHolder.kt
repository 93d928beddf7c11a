/*
 * Shows a horizontal, snapping list of sale banners inside one RecyclerView row. bind builds the
 * adapter, layout manager, snap helper and scroll listener once per holder, then submits the
 * banner list on every call. The scroll listener waits for the list to come to rest and keeps
 * lastPosition in step with the first visible banner.
 */
package ui.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractBannerBinding
import app.home2.SyriLinSharedViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.tb_super.R
import ui.banner.adapter.SuperBannersAdapter

class SuperBannersListViewHolder(private val binding: AbstractBannerBinding):

    RecyclerView.ViewHolder(binding.root) {
    private var scrollLayoutManager: SmoothScrollLayoutManager? = null
    /**
     * adapter doubles as the holder's set-up flag: bind checks whether it is initialized to decide
     * whether the list still needs configuring.
     */
    lateinit var adapter: SuperBannersAdapter
    lateinit var childLayoutManager: LinearLayoutManager

    companion object {
        private val layoutRes: Int = R.layout.layout_super_sale_banners_list

        fun getLayoutId() = layoutRes

        /** The same layout, for the adapters that read it as a property. */
        @get:JvmName("layoutIdValue")
        val layoutId: Int
            get() = layoutRes

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ) =
            SuperBannersListViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                )
            )
    }

    fun bind(item: AppBannerData, viewModel: SyriLinSharedViewModel) {
        if (!this::adapter.isInitialized) {
            adapter = SuperBannersAdapter(viewModel)
            scrollLayoutManager = SmoothScrollLayoutManager(binding.bannerList.context, RecyclerView.HORIZONTAL, false).apply {
                setInitialPrefetchItemCount(0)
            }
            binding.bannerList.layoutManager = scrollLayoutManager
            binding.bannerList.adapter = adapter
            binding.bannerList.adapter = adapter

            childLayoutManager = LinearLayoutManager(binding.bannerList.context, RecyclerView.HORIZONTAL, false).apply {
                setInitialPrefetchItemCount(0)
            }
            // This assignment replaces scrollLayoutManager, so childLayoutManager is the manager
            // the list keeps and the one the scroll listener queries.
            binding.bannerList.layoutManager = childLayoutManager
            binding.bannerList.adapter = adapter
            binding.bannerList.adapter = adapter
            StartSnapHelper().attachToRecyclerView(binding.bannerList)
            childLayoutManager.findLastVisibleItemPosition()
            attachScrollListener()
        }
        // toList hands the adapter its own list, so later changes to item.data do not reach what
        // was submitted.
        adapter.submitList(item.data.toList())
    }

    private fun attachScrollListener() {
        // listSize is read once, when the listener is attached. bind reaches this point before its
        // first submitList, so later submissions do not change the value.
        val listSize = adapter.currentList.size
        var lastPosition = 0

        binding.bannerList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The AbsListView constants share their values with RecyclerView's idle,
                    // dragging and settling states, so only coming to rest runs any logic.
                    when (newState) {
                        AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> {
                        }

                        AbsListView.OnScrollListener.SCROLL_STATE_FLING -> {
                        }

                        AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> {
                            var firstVisibleItemPosition = childLayoutManager.findFirstVisibleItemPosition()
                            // NO_POSITION (-1) means no child is laid out, and it is treated as
                            // position 0.
                            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                                firstVisibleItemPosition = 0
                            }
                            // Track the first visible position; near the end, move the marker past the last visible item
                            when (firstVisibleItemPosition) {
                                // Worked example with listSize 5. A rest at first position 2 sets
                                // lastPosition to 2 through else, and a rest at 3 sets it to 3. A
                                // second rest at 3 matches lastPosition and equals listSize - 2,
                                // so lastPosition becomes the last visible position plus one, for
                                // example 4 + 1 = 5.
                                lastPosition -> {
                                    if (firstVisibleItemPosition == listSize - 2) {
                                        val lastVisibleItemPosition = childLayoutManager.findLastVisibleItemPosition()
                                        lastPosition = lastVisibleItemPosition + 1
                                    }
                                }

                                else -> {
                                    lastPosition = firstVisibleItemPosition
                                }
                            }
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            }
        )
    }
}
