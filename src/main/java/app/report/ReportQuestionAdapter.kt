/*
 * Displays report-question rows in a RecyclerView, with DiffUtil driving updates. Each
 * ReportQuestionData item reports the selectable holder's layout as its view type. The showBadge
 * flag chooses which holder class inflates for that type. Both holder classes bind the same item
 * and click listener.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reportquestion.ReportQuestionSelectableViewHolder
import app.reportquestion.ReportQuestionViewHolder
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

class ReportQuestionAdapter(private val clickListener: ReportQuestionClickListener, private val showBadge : Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ReportQuestionDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Any item that is not ReportQuestionData gets view type 0.
        return when (getItem(position)) {
            is ReportQuestionData -> ReportQuestionSelectableViewHolder.layoutRes
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ReportQuestionSelectableViewHolder -> holder.bind(
                item as ReportQuestionData,
                clickListener
            )
            is ReportQuestionViewHolder -> holder.bind(
                item as ReportQuestionData,
                clickListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // With showBadge true the row uses ReportQuestionViewHolder, even though the view type is
        // the selectable holder's layout.
        val viewHolder = if(viewType == ReportQuestionSelectableViewHolder.layoutRes){
            if(showBadge == true) {
            ReportQuestionViewHolder.create(
                inflater,
                parent
            )
        }else{
            ReportQuestionSelectableViewHolder.create(inflater, parent)
        }
        } else null
        return viewHolder!!
    }
}
