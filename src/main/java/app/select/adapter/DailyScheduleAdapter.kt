/*
 * Shows a list of schedule dates with one DailyScheduleDateViewHolder per row, diffing updates
 * with DailyScheduleDiffCallback so that only rows whose day or selection changed are rebound. The
 * same viewModel is handed to each holder both when it is created and on every bind.
 */
package app.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.DailyScheduleDateViewHolder
import select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate

class DailyScheduleAdapter(
    private val viewModel: TestBookSelectViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(DailyScheduleDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)

        // A date maps to the holder's layout id, and any other item yields 0.
        return if (item is DailyScheduleDate) {
            DailyScheduleDateViewHolder.getLayoutId()
        } else {
            0
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is DailyScheduleDateViewHolder -> {
                holder.bind(
                    getItem(position) as DailyScheduleDate,
                    viewModel
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The viewType is not consulted here, so every row gets a date holder.
        return DailyScheduleDateViewHolder.create(
            layoutInflater,
            parent,
            viewModel
        )
    }

}
