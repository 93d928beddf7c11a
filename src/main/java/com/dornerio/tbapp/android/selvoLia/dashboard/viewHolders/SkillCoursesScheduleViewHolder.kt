/*
 * A list row that shows a horizontal strip of subject filters above a vertical list of schedule
 * sections. bind fills both lists from the item it is given. The first bind also registers two
 * observers. When a filter is clicked in the schedule view model, the row asks the dashboard view
 * model for that filter's schedule and refreshes the filter strip at once. Each filtered result
 * the dashboard then emits replaces the sections and the stored filters.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.content.Context
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast.toLiveData
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardViewModel
import com.dornerio.tbapp.android.selvoLia.schedule.SelvoLiaScheduleViewModel
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import app.databinding5.SubjectwiseBinding
import app.databinding5.scheduleRv
import app.databinding5.subjectFilterRv
import courses.dashboard.ScheduleItemAdapter
import courses.dashboard.SubjectFilterAdapter

class SkillCoursesScheduleViewHolder(
    val context: Context,
    val selvoLiaScheduleViewModel: SelvoLiaScheduleViewModel,
    val selvoLiaDashboardViewModel: SelvoLiaDashboardViewModel,
    val binding: SubjectwiseBinding,
    val lifecycleOwner: LifecycleOwner

) : RecyclerView.ViewHolder(binding.root) {

    private var subjectFilterId: String? = null
    private var adapter: ScheduleItemAdapter? = null
    private lateinit var subjectListAdapter: SubjectFilterAdapter
    var filters: List<SubjectFilterItemViewType> = ArrayList()
    /**
     * While this is null, the next submitSections forces a full notifyDataSetChanged before
     * submitting. It is reset to null after every submission, so any skip of the full refresh
     * lasts for one submission only.
     */
    var sectionPosition: Int? = null
    var product: Product? = null

    private fun initAdapters() {
        adapter = ScheduleItemAdapter(selvoLiaScheduleViewModel, true)
        binding.scheduleRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.scheduleRv.adapter = adapter
        // Keeps the parent from stealing vertical drags from the nested list
        binding.scheduleRv.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Only ACTION_MOVE events make the parent stop intercepting. The listener always
            // returns false, so it never claims the gesture and onTouchEvent below is never called
            // for it.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val action: Int = e.action
                if (action == MotionEvent.ACTION_MOVE) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        subjectListAdapter = SubjectFilterAdapter(selvoLiaScheduleViewModel)
        binding.subjectFilterRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.subjectFilterRv.adapter = subjectListAdapter
    }

    private fun initObservers() {
        // courseId must be non-null on every click, or the !! throws. The filter strip is updated
        // right away from getNewfilters, while the sections change only when
        // selvoLiaScheduleFilteredItems emits.
        selvoLiaScheduleViewModel.onFilterClicked.toLiveData().observe(lifecycleOwner, { id ->
            subjectFilterId = id.filterId
            selvoLiaDashboardViewModel.getFilteredSchedule(id.courseId!!, id.filterId)
            val x = selvoLiaDashboardViewModel.getNewfilters(id.filterId)
            submitFilters(x)
        })

        selvoLiaDashboardViewModel.selvoLiaScheduleFilteredItems.toLiveData()
            .observe(lifecycleOwner, { list ->
                filters = list.filterList
                submitSections(list)
            })
    }

    private fun submitFilters(list: List<SubjectFilterItemViewType>) {
        subjectListAdapter.submitList(list as MutableList<Any>)
    }

    private fun submitSections(list: SelvoLiaScheduleItemViewType) {
        if (sectionPosition == null) {
            adapter?.notifyDataSetChanged()
        }
        // toMutableList hands the adapter a new list each time, not the model's own sectionList
        // instance.
        adapter?.submitList(list.sectionList.toMutableList() as List<SelvoLiaScheduleItem>)
        sectionPosition = null
    }

    /**
     * Adapters and observers are set up on the first bind only; later binds just submit the new
     * data to them.
     */
    fun bind(scheduleItemViewType: SelvoLiaScheduleItemViewType) {
        val firstBind = adapter == null
        if (firstBind) {
            initAdapters()
        }
        if (scheduleItemViewType.isFilterPresent) {
            submitFilters(scheduleItemViewType.filterList)
        }
        submitSections(scheduleItemViewType)
        if (firstBind) {
            initObservers()
        }
    }
}
