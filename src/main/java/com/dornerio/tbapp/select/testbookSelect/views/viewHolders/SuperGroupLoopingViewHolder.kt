/*
 * Hosts a banner carousel inside a RecyclerView row. create inflates the layout, stores the
 * lifecycle and registers the holder. bind then builds a looping pager with a new banner adapter,
 * auto-scroll and a dot indicator. bind reads the lifecycle stored by create, so holders must come
 * from create. Page changes reported by the pager drive the indicator and, for forward moves, the
 * caller's listener. Auto-scroll follows the lifecycle, pausing on stop and resuming on start.
 */
package com.dornerio.tbapp.select.testbookSelect.views.viewHolders

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.testbookSelect.views.adapters.SuperGroupLoopingViewPagerAdapter
import app.binding.PagerIndicatorBaseBinding

class SuperGroupLoopingViewHolder(val binding: PagerIndicatorBaseBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ), LifecycleObserver {
    private lateinit var viewPager: LoopingViewPager
    private lateinit var adapter: SuperGroupLoopingViewPagerAdapter
    private lateinit var indicatorView: CustomShapePagerIndicator
    private lateinit var lifeCycle: Lifecycle

    /**
     * Counts the forward page moves reported to the listener. bind resets neither this nor
     * lastPage, so a reused holder continues from its earlier values.
     */
    var pendingPage = 0
    /**
     * Starts at -1 so that showing page 0 first counts as a forward move.
     */
    var lastPage: Int = -1
    fun bind(
        targetSupergroup: TargetSuperGroup,
        listener: (index: Int, pendingPage: Int) -> Unit
    ) {
        viewPager = binding.pager
        // Because clipping to padding is off, the 60 px side padding lets neighbouring pages show
        // beside the current one, 20 px apart.
        viewPager.clipToPadding = false
        viewPager.setPadding(
            60, 0, 60, 0
        )
        viewPager.pageMargin = 20
        // Keeps every banner page alive, so page views and their countdowns are not torn down
        // while offscreen.
        viewPager.offscreenPageLimit = targetSupergroup.banners.size
        indicatorView = binding.indicator
        // Each bind builds a new adapter, which adds itself as an observer of lifeCycle.
        adapter =
            SuperGroupLoopingViewPagerAdapter(
                binding.root.context,
                targetSupergroup.banners as ArrayList<Any?>,
                true,
                lifeCycle,
                targetSupergroup.currentTime ?: ""
            )
        viewPager.adapter = adapter

        // Auto-scroll moves one page every 5000 ms.
        viewPager.setInterval(5000)

        // Pause autoScroll while user is touching the ViewPager
        viewPager.setOnTouchListener { _: View?, event: MotionEvent ->
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> viewPager.resumeAutoScroll()
                else -> viewPager.pauseAutoScroll()
            }
            // Returning false leaves the event to the pager, so swiping still works.
            false
        }

        setupIndicator(listener, targetSupergroup.banners.size)

    }

    private fun setupIndicator(
        listener: (index: Int, pendingPage: Int) -> Unit,
        count: Int
    ) {
        // The selected dot is an 8 dp square using the indicator drawable at full opacity.
        indicatorView.highlighterViewDelegate = {
            val dot = View(binding.root.context)
            val params =
                FrameLayout.LayoutParams(dpToPx(8), dpToPx(8))
            params.setMargins(0, 0, 0, 0)
            dot.layoutParams = params
            dot.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_scroller_indicator)
            dot
        }
        // Unselected dots use the same drawable dimmed to 20 % alpha.
        indicatorView.unselectedViewDelegate = {
            val dot = View(binding.root.context)
            val params =
                LinearLayout.LayoutParams(dpToPx(8), dpToPx(8))
            params.setMargins(0, 0, 0, 0)
            dot.layoutParams = params
            dot.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_scroller_indicator)
            dot.alpha = 0.2f
            dot
        }
        viewPager.onIndicatorProgress = { progress, new ->
            indicatorView.onPageScrolled(
                progress,
                new
            )

            // Report only a move to the next page or the wrap from the last page back to the first
            if (progress != lastPage) {
                // With 4 banners and lastPage 3, moving to 0 gives 0 − 3 = −3 = −(4 − 1), so the
                // wrap is reported. Moving back from 2 to 1 gives −1 and is ignored, which leaves
                // lastPage at 2.
                if (progress - lastPage == 1 || progress - lastPage == -(count - 1)) {
                    listener.invoke(progress, pendingPage)
                    lastPage = progress
                    pendingPage++
                }
            }
        }
        // The indicator is sized from the pager's count only after both dot delegates and the
        // progress callback are set.
        indicatorView.updateIndicatorCounts(viewPager.indicatorCount)
    }

    /**
     * Uses the system display metrics and truncates the result. At density 2.75, 8 dp gives 22 px.
     */
    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * The check covers lifecycle events that arrive after create registers the holder but before
     * bind sets viewPager.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        if (this::viewPager.isInitialized) {
            viewPager.resumeAutoScroll()
        }
    }

    /**
     * Auto-scroll is paused on stop and resumes on each start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        if (this::viewPager.isInitialized) {
            viewPager.pauseAutoScroll()
        }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            lifeCycle: Lifecycle
        ): SuperGroupLoopingViewHolder {
            val binding = DataBindingUtil.inflate<PagerIndicatorBaseBinding>(
                inflater, layoutResId, viewGroup, false
            )
            val holder =
                SuperGroupLoopingViewHolder(binding)
            holder.lifeCycle = lifeCycle
            lifeCycle.addObserver(holder)
            return holder
        }

        val layoutResId: Int
            get() = layoutId

        private val layoutId =
            R.layout.super_group_looping_banner_item
    }
}
