/*
 * Hosts a horizontal, snapping carousel of announcements with one dot indicator per item in
 * binding.container. bind sets up the adapter, layout manager and snap helper on first use only,
 * then submits the list, rebuilds the dots and arms the scroll listener. When scrolling comes to
 * rest, the listener dims the dot at lastPosition and lights the one for the first visible item,
 * so lastPosition, count and circlePageIndicators are state that each bind resets.
 */
package app.gartanex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerLinearBaseBinding
import ew.BelvoDorItemClickListener
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.tb_super.R

class AnnouncementListViewHolder(private val binding: RecyclerLinearBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Created in the first bind and kept afterwards, so the click listener and count given to that
     * bind stay in use for later binds.
     */
    lateinit var announcementsAdapter: AnnouncementAdapter

    /**
     * Indexed by item position; assigned only when a bind brings more than one item.
     */
    private lateinit var circlePageIndicators: Array<View?>

    var layoutManager: LinearLayoutManager? = null
        private set

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var lastPosition = 0
    private var count = 0

    /**
     * Removes all existing dots and adds none for fewer than two items. It then lights one dot
     * from the first visible position: a position inside the array lights its own dot, one equal
     * to the size lights the last dot, and anything else, including null when there is no layout
     * manager, lights the first. With 4 items, position 2 lights dot 2 and position 4 lights dot
     * 3.
     */
    private fun addCircleIndicators(count: Int?) {
        binding.container.apply {
            this.removeAllViews()
            if (count != null && count > 1) {
                circlePageIndicators = arrayOfNulls(count)
                val inflater =
                    itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (i in 0 until count) {
                    circlePageIndicators[i] =
                        inflater.inflate(com.dornerio.tbapp.ui.R.layout.circle_indicator, null)
                    this.addView(circlePageIndicators[i], i)
                }
                if (circlePageIndicators.isNotEmpty()) {
                    when (val currentItem = layoutManager?.findFirstVisibleItemPosition()) {
                        in 0 until circlePageIndicators.size -> {
                            circlePageIndicators[currentItem!!]?.alpha = 1.0f
                        }
                        circlePageIndicators.size -> {
                            circlePageIndicators[currentItem - 1]?.alpha = 1.0f
                        }
                        else -> {
                            circlePageIndicators[0]?.alpha = 1.0f
                        }
                    }
                }
            }
        }
    }

    /**
     * Dims the old dot to 0.3 and raises the new one to 1; if either index is past the end,
     * nothing changes.
     */
    private fun showPosition(lastPosition: Int, currentPosition: Int) {
        if (circlePageIndicators.size > lastPosition && circlePageIndicators.size > currentPosition) {
            circlePageIndicators[lastPosition]!!.alpha = 0.3f
            circlePageIndicators[currentPosition]!!.alpha = 1f
        }
    }

    /**
     * Count is captured on each bind, so a later list of another size keeps the old value until the next bind.
     */
    private fun attachScrollListener() {
        lastPosition = 0
        count = announcementsAdapter.currentList.size
        // Returning early keeps a single listener across binds; that listener reads the fields
        // reset above.
        if (scrollListener != null) return
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                } else {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Example: count 5, lastPosition 1, scroll stops with item 3 first
                        // visible, so dot 1 drops to 0.3, dot 3 rises to 1 and lastPosition
                        // becomes 3.
                        if ((layoutManager?.findFirstVisibleItemPosition() ?: 0) != lastPosition) {
                            showPosition(lastPosition, layoutManager?.findFirstVisibleItemPosition() ?: 0)
                            lastPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                        } else if (layoutManager?.findFirstVisibleItemPosition() == lastPosition &&
                            layoutManager?.findFirstVisibleItemPosition() == count - 2
                        ) {
                            // The position stops changing near the end, so the indicator is moved on to the last one.
                            lastPosition = layoutManager?.findFirstVisibleItemPosition()?.plus(1) ?: 1
                            // With count 5 and the first visible item staying at 3, lastPosition
                            // becomes 4 and the highlight moves from dot 3 to dot 4.
                            showPosition(
                                layoutManager?.findFirstVisibleItemPosition() ?: 0, layoutManager?.findFirstVisibleItemPosition()?.plus(1) ?: 1
                            )
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        binding.recyclerView.addOnScrollListener(scrollListener!!)
    }

    fun bind(
        announcementsList: AnnouncementList,
        belvoDorItemClickListener: BelvoDorItemClickListener
    ) {
        val carouselItems = announcementsList.list
        // Shadows the field count; this local value is what the adapter constructor and the dots
        // receive.
        val count = carouselItems.size

        // Later binds reuse this adapter and layout manager and only swap the list.
        if (!::announcementsAdapter.isInitialized) {
            val previousAdapter = binding.recyclerView.adapter
            announcementsAdapter =
                AnnouncementAdapter(
                    itemView.context,
                    count,
                    belvoDorItemClickListener
                )

            layoutManager =
                LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            // Kept inside the one-time block so a rebind does not attach a second helper to the
            // same RecyclerView.
            StartSnapHelper().attachToRecyclerView(binding.recyclerView)

            layoutManager!!.setOrientation(LinearLayoutManager.HORIZONTAL)
            binding.recyclerView.layoutManager = layoutManager
            layoutManager!!.findFirstVisibleItemPosition()
            binding.recyclerView.adapter = previousAdapter
            binding.recyclerView.adapter = announcementsAdapter
        }
        // The cast requires announcementsList.list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        announcementsAdapter.submitList(carouselItems as ArrayList<Any>)
        addCircleIndicators(count)
        // Runs on every bind; the listener is added once and its state is reset on rebinding.
        attachScrollListener()
    }

    companion object Factory {
        val layoutRes: Int = R.layout.super_announcements

        @JvmStatic
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): AnnouncementListViewHolder {
            val binding: RecyclerLinearBaseBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return AnnouncementListViewHolder(binding)
        }
    }
}
