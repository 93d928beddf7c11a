/*
 * Binds Goal items to GoalWithLastHolder rows and tells each holder whether it sits at the end of
 * the current list.
 */
package talberen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import tellania.TellaNiaViewModel
import app.syrilin.viewholders.GoalWithLastHolder

class LastGoalAdapter constructor(
    private val viewModel: TellaNiaViewModel
) : ListAdapter<Any, GoalWithLastHolder>(GoalDiffCallback()) {

    override fun onBindViewHolder(holder: GoalWithLastHolder, position: Int) {
        val item = getItem(position) as? Goal ?: return
        // For a three-item list, only position 2 gets true; non-Goal items return early above and
        // are never bound.
        holder.bind(item, viewModel, currentList.size - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalWithLastHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return GoalWithLastHolder.create(layoutInflater, parent)
    }

}
