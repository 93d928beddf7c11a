/*
 * Shows a list of DailyPlanDayModules as one card per item, each inflated from the same layout
 * with data binding and given the two view models and the context. Every card's nested
 * modulesRecyclerView takes its row views from one recycled-view pool owned by the adapter. When a
 * new list is submitted, DailyPlanDiffCallback compares it with the shown one. Binding passes the
 * lifecycle owner given at construction to each holder.
 */
package app.dailyplan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.course.ui.VideoDownloadViewModel

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules

import app.databinding5.ProgressCardBindingBase

class DailyPlanAdapter constructor(
    private val context: Context,
    private val viewModel: DailyPlanItemViewModel,
    private val videoViewModel: VideoDownloadViewModel,
    private val viewLifecycleOwner: LifecycleOwner
) : ListAdapter<Any, DailyPlanModuleViewHolder>(DailyPlanDiffCallback()) {

    // Shared by the nested module lists of all day items
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: DailyPlanModuleViewHolder, position: Int) {
        // The adapter accepts Any, but every submitted item must be a DailyPlanDayModules or this
        // cast throws.
        holder.bind(getItem(position) as DailyPlanDayModules, viewLifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyPlanModuleViewHolder {
        return DailyPlanModuleViewHolder(
            DataBindingUtil.inflate<ProgressCardBindingBase>(
                LayoutInflater.from(parent.context), R.layout.purchased_course_new_recyclerview_item, parent, false
            ), viewModel, videoViewModel, context
        ).apply {
            binding.modulesRecyclerView.setRecycledViewPool(recycledViewPool)
        }
    }

    override fun onViewRecycled(holder: DailyPlanModuleViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // There is a single view type, so all cards share one holder kind and pool.
        return R.layout.purchased_course_new_recyclerview_item
    }
}
