package app.onboarding.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.peltedor.StudentTargetViewHolder
import app.peltedor.SuggestedExamViewHolder
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.students.StudentTarget

/**
 * The horizontal row of exam cards on the dashboard and the explore list: the student's own
 * targets get the enrolled card, suggested and popular targets (both Target models) the card with
 * the add-to-my-exams button.
 */
class StudentTargetAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(StudentTargetDiffCallback()) {

    /**
     * The layout id serves as the view type; any other item gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is StudentTarget -> StudentTargetViewHolder.layoutId
            is Target, is com.dornerio.tbapp.models.onboarding.Target -> SuggestedExamViewHolder.layoutId
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Only the two card types are created; any other view type throws here.
        return when (viewType) {
            StudentTargetViewHolder.layoutId -> StudentTargetViewHolder.create(context, inflater, parent)
            SuggestedExamViewHolder.layoutId -> SuggestedExamViewHolder.create(context, inflater, parent)
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is StudentTargetViewHolder -> holder.bind(item as StudentTarget)
            is SuggestedExamViewHolder -> holder.bind(item)
        }
    }
}

/**
 * Targets of the same model match by id; contents are compared with equals, so a target whose
 * enrolled state changed in place is redrawn only by a full notifyDataSetChanged.
 */
private class StudentTargetDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is StudentTarget && newItem is StudentTarget -> oldItem.id == newItem.id
            oldItem is Target && newItem is Target -> oldItem._id == newItem._id
            oldItem is com.dornerio.tbapp.models.onboarding.Target && newItem is com.dornerio.tbapp.models.onboarding.Target ->
                oldItem.id == newItem.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
