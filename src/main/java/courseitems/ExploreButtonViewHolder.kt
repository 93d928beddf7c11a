/*
 * Shows one button in a RecyclerView row and turns a tap on that row into a navigation action.
 * bind resolves the label from the model and puts a click listener on the whole root view, not
 * only the button. The listener hands the model and holder to handleClick, which branches on the
 * model's action. Depending on the action, it may write preferences and then emit a LegacyModule
 * action carrying the row's context. create inflates the layout unattached, as RecyclerView
 * requires.
 */
package courseitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.ExploreButtonBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.LegacyModule
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.ClickIntent
import com.dornerio.tbapp.select.R

class ExploreButtonViewHolder(private val binding: ExploreButtonBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_explore_button

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            DataBindingUtil
                .inflate<ExploreButtonBinding>(inflater, getLayoutId(), parent, false)
                .let {
                    ExploreButtonViewHolder(it)
                }

        fun getLayoutId() : Int {
            return layoutId
        }
    }

    /**
     * setOnClickListener replaces the listener from any earlier bind, so a recycled row always
     * acts on the model it was last bound to.
     */
    private fun setClickListener(model: ButtonModel) {
        binding.root.setOnClickListener { view ->
            handleClick(model, this, view)
        }
    }


    /**
     * START_SUPER stores the goal only when goalId is neither null nor empty, then restarts the dashboard
     * with a cleared task on the goal selection page.
     */
    private fun handleClick(item: ButtonModel, holder: ExploreButtonViewHolder, view: View) {
        when (item.actions) {
            ClickIntent.START_SUPER -> {
                if (!item.goalId.isNullOrEmpty()) {
                    AppPreferences.setSelectedGoalId(item.goalId)
                }
                // This is written on every START_SUPER tap, including when the goal id was
                // skipped.
                AppPreferences.setDashboardPageSuggestion("goalSelectionPage")
                LegacyModule.emitAction(
                    Triple(holder.itemView.context, "", LegacyModule.ACTIONS.START_DASHBOARD_ACTIVITY_CLEAR_TASK)
                )
            }
            // A null courseId becomes an empty string, so the course selling action is still
            // emitted without an id; actions other than these two do nothing.
            ClickIntent.START_SKILL ->
                LegacyModule.emitAction(
                    Triple(holder.itemView.context, item.courseId.orEmpty(), LegacyModule.ACTIONS.START_COURSE_SELLING_ACTIVITY)
                )
            else -> {}
        }
    }

    fun bind(item: ButtonModel) {
        // buttonText is a string resource id, resolved against the row's context each time the row
        // is bound.
        binding.button.text = itemView.context.getString(item.buttonText)
        setClickListener(item)
    }
}
