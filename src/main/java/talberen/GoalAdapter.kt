/*
 * Binds Goal items to GoalViewHolder rows along with the shared TellaNiaViewModel, and diffs
 * submitted lists with GoalDiffCallback.
 */
package talberen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import tellania.TellaNiaViewModel
import app.syrilin.viewholders.GoalViewHolder

class GoalAdapter constructor(
    private val viewModel: TellaNiaViewModel
) : ListAdapter<Any, GoalViewHolder>(GoalDiffCallback()) {

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        // Items that are not a Goal return early, so the row is never bound.
        val item = getItem(position) as? Goal ?: return
        holder.bind(item, viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return GoalViewHolder.create(layoutInflater, parent)
    }

    /**
     * ListAdapter's getItem is protected; this override widens it to public without changing what
     * it returns.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

}
