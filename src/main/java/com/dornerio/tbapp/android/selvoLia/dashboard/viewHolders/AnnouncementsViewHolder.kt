/*
 * Shows announcements in a horizontal, snapping list with a row of dot indicators, where the dot
 * at full alpha marks the current page. bind builds the dots and a scroll listener when there are
 * at least two announcements and hides the row otherwise. On its first call it also creates the
 * adapter, layout manager, decoration and snap helper; later calls only submit the new list. The
 * listener reads oldPosition and scrollListSize, which every bind resets, and uses
 * smoothScrollLayoutManager, which bind assigns after registering the listener.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.selvoLia.dashboard.AnnouncementsAdapter
import com.dornerio.tbapp.android.selvoLia.dashboard.AnnouncementsItemDecorator
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.StartSnapHelper
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.ui.R
import app.databinding5.AnnouncementsLayoutBinding

class AnnouncementsViewHolder(
    val binding: AnnouncementsLayoutBinding,
    val viewModel : SelvoLiaDashboardViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds one dot per announcement, indexed like adapter positions; it is replaced each time the
     * dots are rebuilt.
     */
    lateinit var circlePageIndicators: Array<View?>
    lateinit var announcementsAdapter: AnnouncementsAdapter
    /**
     * Assigned on the first bind and dereferenced with !! by the scroll listener.
     */
    var smoothScrollLayoutManager: SmoothScrollLayoutManager? = null
    /**
     * Removes any previous dots, inflates one circle_indicator per announcement and lights only
     * the first. For example, 3 announcements give dots 0 to 2, with dot 0 at alpha 1. A null
     * count leaves the row untouched.
     */
    private fun addCircleIndicators(integer: Int?) {
        integer?.let {
            val container = binding.circleIndicatorLl
            val layoutInflater =
                itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            circlePageIndicators = arrayOfNulls(it)
            container.removeAllViews()
            for (i in 0 until it) {
                circlePageIndicators[i] =
                    layoutInflater.inflate(R.layout.circle_indicator, null)
                container.addView(circlePageIndicators[i], i)
            }

            if (circlePageIndicators !=null && circlePageIndicators.isNotEmpty()) {
                circlePageIndicators[0]!!.alpha = 1f
            }
        }
    }

    /**
     * Index of the dot currently lit, which showPosition dims on the next change.
     */
    private var oldPosition = 0
    private var scrollListSize = 0
    /**
     * ViewHolders are rebound, so this flag keeps the listener from being added to the same
     * RecyclerView more than once.
     */
    private var scrollListenerAdded = false

    private fun addScrollListener(totalListSize: Int) {
        oldPosition = 0
        scrollListSize = totalListSize
        if (scrollListenerAdded) return
        scrollListenerAdded = true

        // The listener is registered once; later binds only update the size and position it reads.
        binding.announcementsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {} else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {} else if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // Once scrolling stops, move the page indicator to the current announcement
                    val current = smoothScrollLayoutManager!!.findFirstVisibleItemPosition()

                    // Indicators only change once scrolling stops; oldPosition is reset on each
                    // bind and tracks the last shown position.
                    if (current != oldPosition) {
                        showPosition(oldPosition, current)
                        oldPosition = current
                    } else if (current == oldPosition) {
                        // An idle scroll can leave the first visible item at the second-to-last
                        // index. In that case the last dot is lit instead. For example, with 5
                        // items the first visible item stays at 3, dot 3 dims, dot 4 lights and
                        // oldPosition becomes 4. A later idle stop still at 3 differs from 4, so
                        // the dots switch back.
                        if (current == scrollListSize - 2) {
                            val position = smoothScrollLayoutManager!!.findFirstVisibleItemPosition()
                            oldPosition = position + 1
                            showPosition(position, oldPosition)
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Changes alpha only when both indices fall below the dot count; otherwise both dots keep
     * their current alpha.
     */
    private fun showPosition(oldPosition: Int, newPosition: Int) {
        if(circlePageIndicators.size>oldPosition&&circlePageIndicators.size>newPosition) {
            circlePageIndicators[oldPosition]!!.alpha = 0.2f
            circlePageIndicators[newPosition]!!.alpha = 1f
        }
    }

    var announcementsItemDecorator = AnnouncementsItemDecorator()

    fun bind(announcementsList: AnnouncementsList) {

        val applicationModels = announcementsList.announcements
        val maxReadMoreLength = announcementsList.maxLength

        // A single announcement, or none, gets no dots, and the row is removed from layout.
        if(applicationModels.size > 1) {
            binding.circleIndicatorLl.visibility = View.VISIBLE
            addCircleIndicators(applicationModels.size);
            addScrollListener(applicationModels.size)
        } else {
            binding.circleIndicatorLl.removeAllViews()
            binding.circleIndicatorLl.visibility = View.GONE
        }

        // The RecyclerView setup runs once per holder. Rebinding only hands the new announcements
        // to the existing adapter, whose maxReadMoreLength stays as it was on the first bind.
        if(!::announcementsAdapter.isInitialized) {
            val linearLayoutManager = binding.announcementsRv.adapter
            announcementsAdapter = AnnouncementsAdapter(itemView.context, maxReadMoreLength, viewModel)
            smoothScrollLayoutManager = SmoothScrollLayoutManager(binding.announcementsRv.context, RecyclerView.HORIZONTAL, false)
            smoothScrollLayoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
            binding.announcementsRv.layoutManager = smoothScrollLayoutManager
            binding.announcementsRv.adapter = linearLayoutManager
            binding.announcementsRv.addItemDecoration(announcementsItemDecorator)
            val startSnapHelper = StartSnapHelper()
            startSnapHelper.attachToRecyclerView(binding.announcementsRv)
            binding.announcementsRv.adapter = announcementsAdapter
        }
        announcementsAdapter.submitList(applicationModels as ArrayList<Any>)
    }
}
