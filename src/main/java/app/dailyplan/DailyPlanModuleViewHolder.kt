/*
 * Binds one day of a daily plan as a collapsible card: a header with the date and a progress bar,
 * and a nested module list loaded on demand. All holders share one DailyPlanItemViewModel, whose
 * dayPositionLiveData holds the adapter position of the expanded day. Setting it expands one card
 * and collapses the others through their observers. The schedule, refresh and module-list
 * observers each act only when that position equals this holder's adapterPosition. Expanding
 * requests schedules for the span from the start to the end of the day, and results come back as
 * Loading (placeholders) or Success (a list submitted to the nested adapter).
 */
package app.dailyplan

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateFormatting
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.network.RequestResult
import app.databinding5.ProgressCardBindingBase
import app.download4.DateFormatUtils
import livedata.wrapLiveData
import app.course.ui.VideoDownloadViewModel
import java.text.ParseException
import java.util.ArrayList
import java.util.Date

class DailyPlanModuleViewHolder(
    val binding: ProgressCardBindingBase,
    private val viewModel: DailyPlanItemViewModel,
    private val videoViewModel: VideoDownloadViewModel,
    context: Context
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Every observer and the initial expand state compare against adapterPosition. The start and
     * end of item.date are formatted once here and captured by the observers and the header click
     * listener.
     */
    fun bind(
        item: DailyPlanDayModules,
        viewLifecycleOwner: LifecycleOwner
    ) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.modulesRecyclerView.adapter = adapter

        val layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.modulesRecyclerView.layoutManager = layoutManager
        // A single-span vertical staggered grid lays items out like a plain list. Nested scrolling
        // is off, so the card scrolls with the outer list.
        binding.modulesRecyclerView.isNestedScrollingEnabled = false
        (binding.modulesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // date is the end of the day and time its start, both in server format; they are always
        // passed to getSchedulesForSpecificDate in the order (time, date).
        val date = formatDate(
            DateFormatting.endOfDay(
                DateFormatting.parseDashDate(
                    item.date
                )
            )
        )
        val time = formatDate(
            DateFormatting.startOfDay(
                DateFormatting.parseDashDate(
                    item.date
                )
            )
        )

        // Number of loading placeholders, capped at 4: 2 modules give 2 placeholders, 7 give 4.
        visibleModuleCount = if(item.moduleIdList.size < 4){
            item.moduleIdList.size
        }else{
            4
        }


        // Schedule results reach every bound holder, but only the expanded day renders them.
        viewModel.scheduleListLiveData.wrapLiveData().observe(viewLifecycleOwner) { result: RequestResult<*> ->
            if ((viewModel.dayPositionLiveData.value != null) && (viewModel.dayPositionLiveData.value == adapterPosition)) {
                onModuleResult(result)
            }
        }

        // A download refresh recomputes module download state only for the expanded day.
        videoViewModel.refreshTrigger.observe(viewLifecycleOwner) {
            if(viewModel.dayPositionLiveData.value != null && viewModel.dayPositionLiveData.value == adapterPosition){
                viewModel.updateModuleDownloadState()
            }
        }
        // A successful updated module list replaces the nested list of the expanded day; other
        // results are ignored.
        viewModel.updatedModuleList.observe(viewLifecycleOwner) { result ->
            if ((viewModel.dayPositionLiveData.value != null) && (viewModel.dayPositionLiveData.value == adapterPosition) && (result is RequestResult.Success<*>)) {
                updateModules(time, date, result)
            }
        }

        // Observed with viewLifecycleOwner, like the observers above.
        viewModel.dayPositionLiveData.wrapLiveData().observe(viewLifecycleOwner) {
            // The -1 written by a header click, null, and any other day's position all collapse
            // this card.
            if (it == null || it != adapterPosition) {
                hideExpanded()
            } else {
                showExpanded()
            }
        }

        binding.dateText.text = DateFormatting.getFormattedFullDate(item.date)
        binding.progressText.text = "${item.countOfProgress}/${item.moduleIdList.size} Modules"
        // Progress is the completed share as a whole percent: 3 of 5 modules gives 3.0 / 5.0 * 100
        // = 60.0, shown as 60. With no modules, 0.0 / 0.0 is NaN, which toInt turns into 0.
        val progress: Double =
            item.countOfProgress * 1.00 / (item.moduleIdList.size * 1.00) * 100
        binding.progressBar.progress = progress.toInt()
        // Sets the initial state without waiting for the observer: a holder bound at the expanded
        // position refetches its schedules and opens.
        if (viewModel.dayPositionLiveData.value == null || viewModel.dayPositionLiveData.value != adapterPosition) {
            Log.d("HIDE_CHILD", "$adapterPosition")
            hideExpanded()
        } else {
            viewModel.getSchedulesForSpecificDate(time, date)
            showExpanded()
            Log.d("SHOW_CHILD", "$adapterPosition")
        }
        // A deep-link date takes precedence: its own day span is selected and loaded, while the
        // download icon still depends on whether item.date is today.
        if(item.dateIfFromDailyPlanDeepLink != null) {
            item.dateIfFromDailyPlanDeepLink?.let {
                val finalDate = formatDate(
                    DateFormatting.endOfDay(
                        DateFormatting.parseDashDate(
                            it
                        )
                    )
                )
                val finalTime = formatDate(
                    DateFormatting.startOfDay(
                        DateFormatting.parseDashDate(
                            it
                        )
                    )
                )
                selectAndLoad(finalTime, finalDate)
                // item.date is read by position: characters 0-1 as day, 3-4 as month and 6-9 as
                // year, so it must be at least 10 characters long or substring throws.
                val day: String = item.date.substring(0, 2)
                val month: String = item.date.substring(3, 5)
                val year: String = item.date.substring(6, 10)
                if(DateFormatting.isTodayDate(day, month, year)){
                    binding.downloadIcon.visibility = View.VISIBLE
                }else{
                    binding.downloadIcon.visibility = View.GONE
                }


            }
        }else{
            // Without a deep link, only today's card selects itself and loads; other days keep the
            // expand state set above and hide the download icon.
            val day: String = item.date.substring(0, 2)
            val month: String = item.date.substring(3, 5)
            val year: String = item.date.substring(6, 10)
            if(DateFormatting.isTodayDate(day, month, year)){
                selectAndLoad(time, date)
                binding.downloadIcon.visibility = View.VISIBLE
            }else{
                hideDownloadIcon()
            }
        }

        // Toggles on the nested list's visibility. Collapsing writes -1 so that no holder matches.
        // Expanding writes this position and fetches, which collapses the previously open card
        // through its dayPositionLiveData observer.
        binding.headerLayout.setOnClickListener {
            if (binding.modulesRecyclerView.visibility == View.VISIBLE) {
                viewModel.dayPositionLiveData.value = -1
            } else {
                viewModel.dayPositionLiveData.value = adapterPosition
                viewModel.getSchedulesForSpecificDate(time, date)
            }
        }
    }

    /**
     * Auto-selection guard: once isUpdating is true, later calls do nothing, so only the first
     * holder to get here (today's card or the deep-linked one) opens itself. This method never
     * clears the flag.
     */
    private fun selectAndLoad(time: String, date: String) {
        if (!viewModel.isUpdating) {
            viewModel.dayPositionLiveData.value = adapterPosition
            showExpanded()
            viewModel.getSchedulesForSpecificDate(time, date)
            viewModel.isUpdating = true
        }
    }

    /**
     * Repeats the caller's expanded-day check. Loading shows placeholders, Success shows the list,
     * and any other result only hides the placeholders.
     */
    private fun onModuleResult(result: RequestResult<*>) {
        if ((viewModel.dayPositionLiveData.value != null) && (viewModel.dayPositionLiveData.value == adapterPosition)
        ) {
            if (result is RequestResult.Loading<*>) {
                showLoadingShimmers()
            } else if (result is RequestResult.Success<*>) {
                showModules(result)
            } else {
                binding.shimmerLayout.visibility = View.GONE
            }
        }
    }

    private fun updateModules(time: String, date: String, result: RequestResult.Success<*>) {
        // The result data is cast to ArrayList and submitted as is to the nested adapter.
        val moduleDetailList = result.data as ArrayList<Any>
        adapter.submitList(moduleDetailList)
    }


    private fun showExpanded() {
        binding.modulesRecyclerView.visibility = View.VISIBLE
        binding.modulesLayout.visibility = View.VISIBLE
        binding.arrowIcon.rotation = 180f
    }

    private fun hideDownloadIcon() {
        binding.downloadIcon.visibility = View.GONE
    }

    /**
     * Returns the server-format string, or an empty string when formatting throws ParseException.
     */
    private fun formatDate(date: Date): String {
        var serverDate = ""
        try {
            serverDate = DateFormatUtils.formatServerDate(date)!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return serverDate
    }

    private fun hideExpanded() {
        binding.modulesLayout.visibility = View.GONE
        binding.arrowIcon.rotation = 0f
        binding.modulesRecyclerView.visibility = View.GONE
        binding.shimmerLayout.visibility = View.GONE
    }

    /**
     * Old placeholders are removed first, so repeated Loading results do not stack them. With
     * visibleModuleCount 0 the range 1..0 is empty and none are added.
     */
    private fun showLoadingShimmers() {
        binding.shimmerLayout.removeAllViews()
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.modulesRecyclerView.visibility = View.GONE
        for (i in 1..visibleModuleCount) {
            // Inflated without attaching, so that addView attaches it exactly once.
            val shimmerView: View = LayoutInflater.from(itemView.context)
                .inflate(R.layout.module_loading_shimmer_layout, binding.shimmerLayout, false)
            binding.shimmerLayout.addView(shimmerView)
        }
    }

    private fun showModules(success: RequestResult.Success<*>) {
        Log.d("FINAL_MODULE_LIST", "${success.data}")
        // Only a non-empty ArrayList is shown; an empty list or other data leaves the views as
        // they were, placeholders included.
        if (success.data is ArrayList<*>) {
            val moduleDetailList = success.data
            if (moduleDetailList.isNotEmpty()) {
                adapter.submitList(moduleDetailList)
                binding.modulesRecyclerView.visibility = View.VISIBLE
                binding.modulesLayout.visibility = View.VISIBLE
                binding.shimmerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Created once per holder at construction from the context constructor argument and reused
     * across binds; bind only reattaches it to the nested list.
     */
    private val adapter: SelvoLiaDashboardAdapter =
        SelvoLiaDashboardAdapter(context, viewModel, videoViewModel)
    /**
     * Set in bind from the current day's module count and read by showLoadingShimmers.
     */
    private var visibleModuleCount: Int = 0

}
