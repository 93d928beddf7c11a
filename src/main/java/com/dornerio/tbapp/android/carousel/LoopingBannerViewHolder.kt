/*
 * Binds an auto-scrolling, infinite banner carousel inside a RecyclerView row and reports forward
 * page changes to a listener. create inflates the row and stores the lifecycle, then registers the
 * holder as an observer, so start and stop resume and pause auto-scroll. The lifecycle must be set
 * before bind, because bind hands it to the adapter. bind sets up the pager, the adapter and a
 * 5000 ms interval, and setupIndicator then builds the dot views and hooks page progress.
 * lastPosition and currentPosition are the state the progress callback keeps between calls.
 */
package com.dornerio.tbapp.android.carousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.asksira.loopingviewpager.LoopingViewPager
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.misc.AppBannerData
import app.databinding5.PagerIndicatorBinding
import util.DimensionUtil as DimensionUtils

class LoopingBannerViewHolder(val binding: PagerIndicatorBinding) : RecyclerView.ViewHolder(binding.root),
    LifecycleObserver {

    /**
     * Counts the forward moves reported so far and is passed to the listener as its second
     * argument. It starts at 0, and bind does not reset it.
     */
    var currentPosition: Int = 0
    private var adapter: LoopingViewPagerAdapter? = null
    private lateinit var viewPager: LoopingViewPager
    private lateinit var indicatorView: CustomShapePagerIndicator
    private lateinit var lifeCycle: Lifecycle
    /**
     * Starts at -1 so the first page counts as a forward move: a selectingPosition of 0 gives 0 -
     * (-1) = 1.
     */
    var lastPosition = -1

    private
    /**
     * The highlighted dot is 8dp by 8dp with full opacity and FrameLayout params. Unselected dots
     * use the same size and drawable with LinearLayout params at alpha 0.2, so only the opacity
     * tells them apart.
     */
    fun setupIndicator(createPost: Function2<Int, Int, Unit>, pages: Int) {
        indicatorView
            .setHighlighterViewDelegate {
                val v = View(binding.root.context)
                val layoutParams = FrameLayout.LayoutParams(
                    DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8)
                )
                layoutParams.setMargins(0, 0, 0, 0)
                v.layoutParams = layoutParams
                v.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_scroller_indicator)
                v
            }
        indicatorView
            .setUnselectedViewDelegate {
                val v = View(binding.root.context)
                val layoutParams = LinearLayout.LayoutParams(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(8))
                layoutParams.setMargins(0, 0, 0, 0)
                v.layoutParams = layoutParams
                v.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_scroller_indicator)
                v.alpha = 0.2f
                v
            }

        viewPager.setOnIndicatorProgress { selectingPosition, progress ->
            indicatorView.onPageScrolled(
                selectingPosition,
                progress
            )
            if (selectingPosition != lastPosition) {
                // Report only forward moves, including the wrap from the last page to the first
                if (selectingPosition - lastPosition == 1 || selectingPosition - lastPosition == -(pages - 1)) {
                    // Worked case with pages = 4: a move from 3 to 0 gives 0 - 3 = -3 = -(4 - 1),
                    // so it is reported. A move from 2 to 1 gives -1, so it is ignored and
                    // lastPosition stays 2, which means a later move back to 2 differs by 0 and is
                    // not reported either.
                    createPost(selectingPosition, currentPosition)
                    lastPosition = selectingPosition
                    currentPosition++
                }
            }
        }
        // The indicator is sized from the pager's own indicatorCount after the callback is set,
        // rather than from the raw page count passed in.
        indicatorView.updateIndicatorCounts(viewPager.indicatorCount)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // The holder is observed from create onward, so ON_START or ON_STOP can arrive before bind
        // assigns viewPager. The check avoids touching the lateinit field in that case.
        if (this::viewPager.isInitialized) {
            viewPager.resumeAutoScroll()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        if (this::viewPager.isInitialized) {
            viewPager.pauseAutoScroll()
        }
    }

    fun bind(appBannerData: AppBannerData, listener: Function2<Int, Int, Unit>) {

        viewPager = binding.viewPager
        viewPager.clipToPadding = false
        // The 60px side padding, combined with clipToPadding false, leaves the neighbouring pages
        // partly visible, and pageMargin puts 20px between pages.
        viewPager.setPadding(60, 0, 60, 0)
        viewPager.pageMargin = 20
        // Setting the offscreen limit to the banner count keeps every page alive instead of
        // recreating pages as they scroll away.
        viewPager.offscreenPageLimit = appBannerData.data.size

        indicatorView = binding.indicator
        adapter = LoopingViewPagerAdapter(
            binding.root.context,
            appBannerData.data,
            isInfinite = true,
            appBannerData = appBannerData,
            lifecycle = lifeCycle
        )

        viewPager.adapter = adapter
        viewPager.setInterval(5000)
        // Any touch pauses auto-scroll, and returning false lets the pager still handle the swipe.
        // In this class, only start on ON_START resumes auto-scroll.
        viewPager.setOnTouchListener { _, _ ->
            viewPager.pauseAutoScroll()
            false
        }

        setupIndicator(listener, appBannerData.data.size)
    }

    companion object {
        private val layoutResId: Int = R.layout.looping_banner_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, lifeCycle: Lifecycle): LoopingBannerViewHolder {

            // layoutId reads layoutResId through its getter, so rows are always inflated from
            // looping_banner_item and are not attached to the parent here.
            val binding = DataBindingUtil.inflate<PagerIndicatorBinding>(inflater, layoutId, viewGroup, false)
            val viewHolder = LoopingBannerViewHolder(binding)
            viewHolder.lifeCycle = lifeCycle
            lifeCycle.addObserver(viewHolder)
            return viewHolder
        }

        val layoutId: Int
            get() {
                return layoutResId
            }
    }
}
