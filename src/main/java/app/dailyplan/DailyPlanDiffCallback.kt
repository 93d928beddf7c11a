/*
 * Decides how a submitted daily-plan list differs from the shown one. Two DailyPlanDayModules are
 * the same item when their dates match, and unchanged when their module id lists also match. Any
 * other pair never matches.
 */
package app.dailyplan

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules

class DailyPlanDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is DailyPlanDayModules && newItem is DailyPlanDayModules) {
            return oldItem.date == newItem.date && oldItem.moduleIdList == newItem.moduleIdList
        }
        return false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is DailyPlanDayModules && newItem is DailyPlanDayModules && oldItem.date == newItem.date
    }
}
