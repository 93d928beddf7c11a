/*
 * Inflates a row with no data whose container opens ExploreExamsActivity when tapped. bind only
 * attaches the click listener; calling it again replaces that listener rather than adding a second
 * one.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ContainerBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.exploreexams.ExploreExamsActivity

class ExamMoreViewHolder(private val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        val layoutRes = R.layout.student_target_item_more_exams

        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ExamMoreViewHolder {
            val binding = DataBindingUtil.inflate<ContainerBinding>(inflater, layoutRes, viewGroup, false)
            return ExamMoreViewHolder(binding)
        }
    }

    fun bind() {
        binding.container.setOnClickListener {
            // The context is read from the item view when the tap happens, so the start call uses
            // whatever context hosts the row.
            val context = itemView.context
            ExploreExamsActivity.start(context)
        }
    }
}
