/*
 * Shows a horizontal strip of schedule dates inside one list row, together with today's long date,
 * the selected date label, a loader and a button that jumps back to today. On the first bind it
 * creates the adapter and wires the inner RecyclerView once. Every bind then submits a copy of the
 * dates and, when the response asks for it, scrolls to the selected date after the list is
 * committed. It also refreshes visibility, loader, click handlers and today's index. The scroll
 * listener and updateScrollButton share currentDates and selectedIndex, so bind keeps both
 * current. The factory ties the view model's loading state to the loader views.
 */
package app.select.holders

import app.select.adapter.DailyScheduleAdapter
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyScheduleBaseBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.select.R
import app.groups.ui.TestBookSelectFragment
import java.util.ArrayList
import java.util.Date
import kotlinx.android.synthetic.main.item_tbselect_daily_schedule.view.*
import select.viewmodels.TestBookSelectViewModel
import app.image.UiUtils

class DailyScheduleViewHolder(
    val binding: DailyScheduleBaseBinding,
    private val viewModel: TestBookSelectViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Position of today in the date list, compared against scroll positions by updateScrollButton.
     * It starts at 60 and keeps its last value when findSelectedIndex finds no date on the same
     * day as now.
     */
    private var selectedIndex = 60

    /**
     * The list last handed to the adapter, read by the scroll listener to label the first visible
     * date. It starts empty, so the range check in the listener fails until a list is submitted.
     */
    private var currentDates: List<DailyScheduleDate> = ArrayList()

    /**
     * Shared by every smooth scroll of this holder; targetPosition is set right before each
     * startSmoothScroll, so a new scroll replaces the old target.
     */
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(binding.root.context) {
        // Snaps the target item to the start
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        // Milliseconds per pixel scaled by screen density: at 420 dpi a pixel takes 10/420, about
        // 0.024 ms, so a 1000 px scroll takes about 24 ms. Without display metrics the base class
        // value is used.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return if (displayMetrics == null) {
                super.calculateSpeedPerPixel(displayMetrics)
            } else {
                10f / displayMetrics.densityDpi
            }
        }
    }

    /**
     * Lives as long as the holder and is reused across binds of different responses.
     */
    lateinit var adapter: DailyScheduleAdapter

    fun bind(item: DailyScheduleDateResponse) {
        // Only the first bind wires the RecyclerView, because addOnScrollListener would stack
        // another listener on each rebind.
        if (!::adapter.isInitialized) {
            createAdapter()
            // The scroll listener reads the most recently submitted list for its label lookup.
            setupRecyclerView(item.dailyScheduleDateList)
        }
        // Scrolling waits until submitList has committed the list, so the positions refer to the
        // submitted items.
        submitDates(item.dailyScheduleDateList) {
            // With auto scroll off the strip stays where it is; otherwise the smooth or instant
            // variant brings the selected date near the start.
            if (item.shouldAutoScroll) {
                if (item.shouldSmoothScroll) {
                    smoothScrollToSelected(item)
                } else {
                    scrollToSelected(item)
                }
            }
        }
        applyVisibility(item)
        applyProgress(item)
        bindClicks(item)
        showToday()
        // Today's position is stored after the scroll request; the scroll listener compares each
        // first visible position against it through updateScrollButton.
        findSelectedIndex(item)
    }

    private fun createAdapter() {
        adapter = DailyScheduleAdapter(viewModel)
    }

    /**
     * When hidden, the row gets 0 by 0 layout params as well as GONE so it takes no space in the
     * parent list; when shown it stretches to full width with zero margins.
     */
    private fun applyVisibility(response: DailyScheduleDateResponse) {
        if (response.shouldVisible) {
            binding.root.visibility = View.VISIBLE
            val param: RecyclerView.LayoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(0))
            binding.root.layoutParams = param
        } else {
            binding.root.visibility = View.GONE
            binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    private fun setupRecyclerView(list: ArrayList<DailyScheduleDate>) {
        val linearLayoutManager = SmoothScrollLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        itemView.daily_schedule_date_rv.layoutManager = linearLayoutManager
        itemView.daily_schedule_date_rv.adapter = adapter
        // Each scroll relabels the go-to-today text with the first visible date and re-evaluates
        // whether that button should show.
        itemView.daily_schedule_date_rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition gives -1 when nothing is laid out, and a position
                // can run past a shorter, newly submitted list, so both cases are skipped.
                if (firstPosition in 0 until currentDates.size) {
                    binding.gotoTodayText.text = DateFormatting.formatDayLabel(currentDates[firstPosition].date)
                    updateScrollButton(firstPosition)
                }
            }
        })
    }

    private fun showToday() {
        // Uses the device clock at bind time, so the text only changes when the holder is bound
        // again.
        binding.dateText.text = DateFormatting.formatLongDate(Date())
    }

    /**
     * Stores the position of the first date on the same day as now; for example, a list starting
     * with yesterday gives 1.
     */
    private fun findSelectedIndex(response: DailyScheduleDateResponse) {
        var index = 0
        for (item in response.dailyScheduleDateList) {
            if (DateFormatting.isSameDay(item.date, Date())) {
                selectedIndex = index
                break
            }
            index++
        }
    }

    /**
     * toList copies the caller's ArrayList, so later changes to it do not alter what the adapter
     * and the scroll listener see. currentDates is assigned before submitList so label lookups
     * match the incoming list, and onCommitted runs from the adapter's commit callback.
     */
    private fun submitDates(list: ArrayList<DailyScheduleDate>, onCommitted: () -> Unit) {
        val dates = list.toList()
        currentDates = dates
        adapter.submitList(dates) { onCommitted() }
    }

    /**
     * Labels the first date flagged isSelected; with none selected the previous label stays.
     */
    private fun showSelectedDate(response: DailyScheduleDateResponse) {
        for (item in response.dailyScheduleDateList) {
            if (item.isSelected) {
                binding.selectedDateText.text = DateFormatting.formatSelectedDate(item.date)
                break
            }
        }
    }

    /**
     * Counts items up to the first isSelected one and scrolls to two positions before it, so two
     * earlier dates stay in view. For example, selected at 10 scrolls to 8, while selected at 0 or
     * 1 scrolls to that index. With no selected item or no layout manager, nothing scrolls.
     */
    fun scrollToSelected(dateList: DailyScheduleDateResponse) {
        var selectedIndex = 0
        for (item in dateList.dailyScheduleDateList) {
            if (item.isSelected) {
                if (itemView.daily_schedule_date_rv.layoutManager != null) {
                    if (selectedIndex > 1) itemView.daily_schedule_date_rv.layoutManager!!.scrollToPosition(selectedIndex - 2) else itemView.daily_schedule_date_rv.layoutManager!!.scrollToPosition(selectedIndex)
                }
                break
            } else {
                selectedIndex++
            }
        }
    }

    /**
     * Same target rule as scrollToSelected, but animated with the shared snap-to-start scroller.
     * When two dates precede the selected one, it ends up third from the left; for example,
     * selected at 7 targets 5.
     */
    fun smoothScrollToSelected(dateList: DailyScheduleDateResponse) {
        var selectedIndex = 0
        for (item in dateList.dailyScheduleDateList) {
            if (item.isSelected) {
                if (itemView.daily_schedule_date_rv.layoutManager != null) {
                    if (selectedIndex > 1) {
                        smoothScroller.targetPosition = selectedIndex - 2
                        itemView.daily_schedule_date_rv.layoutManager!!.startSmoothScroll(smoothScroller)
                    } else {
                        smoothScroller.targetPosition = selectedIndex
                        itemView.daily_schedule_date_rv.layoutManager!!.startSmoothScroll(smoothScroller)
                    }
                }
                break
            } else {
                selectedIndex++
            }
        }
    }

    /**
     * While loading, the loader shows and the selected date text is dimmed. Once done, the label
     * is refreshed from the response and restored to full opacity; the loader that the
     * loading-state observer shows is only hidden here.
     */
    private fun applyProgress(response: DailyScheduleDateResponse) {
        if (response.shouldShowProgress) {
            binding.progressBar.visibility = View.VISIBLE
            binding.loaderLayout.visibility = View.VISIBLE
            setLoadingAlpha(true)
        } else {
            binding.loaderLayout.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            showSelectedDate(response)
            setLoadingAlpha(false)
        }
    }

    private fun setLoadingAlpha(alpha: Boolean) {
        if (alpha) {
            binding.selectedDateText.alpha = .5f
        } else {
            binding.selectedDateText.alpha = 1.0f
        }
    }

    private fun updateScrollButton(position: Int) {
        // Shows the go-to-today button when today lies more than five dates after the first
        // visible one, or when the first visible date is past today. With today at 60, first
        // visible 54 shows it, 55 to 60 hide it, and 61 shows it.
        if (selectedIndex - position > 5 || position - selectedIndex > 0) {
            binding.rootLayout.visibility = View.VISIBLE
        } else {
            binding.rootLayout.visibility = View.GONE
        }
    }

    /**
     * Listeners are replaced on each bind so they use the latest response.
     */
    private fun bindClicks(response: DailyScheduleDateResponse) {
        binding.selectedDateText.setOnClickListener { smoothScrollToSelected(response) }
        binding.rootLayout.setOnClickListener {
            // The today button selects a date built from now and asks the view model to update and
            // fetch schedules for it. It then sets loading to true, which the observer from create
            // turns into a visible loader.
            val data = DailyScheduleDate(Date(), true)
            viewModel.updateSpecificDate(data, true)
            viewModel.fetchSchedulesForDate(data, false, false)
            viewModel.getLoadingState().value = true
        }
    }

    companion object Factory {
        fun getLayoutId(): Int = R.layout.item_tbselect_daily_schedule

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            viewModel: TestBookSelectViewModel
        ): DailyScheduleViewHolder {
            val binding: DailyScheduleBaseBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            // Observes loading state with each TestBookSelectFragment in the manager as lifecycle
            // owner; if none is found, no observer is added. The observer shows the loader for
            // every emitted value, true or false, and hiding is left to applyProgress on a later
            // bind.
            for (fragment in fragmentManager.fragments) {
                if (fragment is TestBookSelectFragment) {
                    viewModel.getLoadingState().observe(fragment) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.loaderLayout.visibility = View.VISIBLE
                    }
                }
            }
            return DailyScheduleViewHolder(binding, viewModel)
        }
    }
}
