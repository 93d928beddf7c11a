/*
 * Shows a list of items of any type but renders only StudentTarget entries, as enrolled exam
 * cards. getItemViewType returns the card layout's resource id for a StudentTarget and 0 for
 * anything else. onCreateViewHolder builds an EnrolledExamViewHolder for the card type, and
 * onBindViewHolder binds only holders of that class.
 */
package app.targets.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.ui.R

class TargetsAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {
    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val target: Any? = getItem(position)
        // Using the layout resource id as the view type keeps it distinct without a separate
        // constant.
        return if (target is StudentTarget) R.layout.enrolled_exam_cards
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val target: Any? = getItem(position)
        when (holder) {
            is EnrolledExamViewHolder -> {
                // The cast holds because this holder type is created only for positions whose item
                // is a StudentTarget.
                val enrolledTarget: StudentTarget = target as StudentTarget
                holder.bind(enrolledTarget)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == R.layout.enrolled_exam_cards) {
            val inflater0 = LayoutInflater.from(context)
            // The inflater comes from the adapter's own context, while the holder gets the
            // parent's context.
            EnrolledExamViewHolder.create(parent.context, inflater0, parent)
        } else null
        return holder!!
    }
}
