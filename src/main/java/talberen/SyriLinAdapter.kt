/*
 * Extends TellaNiaAdapter with five extra row kinds. getItemViewType maps each item's class to a
 * view type, onCreateViewHolder maps that type to a holder, and onBindViewHolder matches on the
 * holder's class to pick the cast and bind call. Anything this class does not recognise at any of
 * the three steps is passed to the base adapter. As a result, a Goal outside QualeRixActivity and
 * a CantFindGoal are both handled partly by the parent.
 */
package talberen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.ElviLiaErrorModel
import com.dornerio.tbapp.tb_super.elvilia.QualeRixActivity
import elvilia.ui.ElviLiaErrorViewHolder
import tellania.TellaNiaViewModel
import syrilin.adapter.TellaNiaAdapter
import app.syrilin.viewholders.CantFindGoalViewHolder as CantFindViewHolder
import app.syrilin.viewholders.GoalsViewHolder as ElviLiaViewHolder
import app.syrilin.viewholders.CategoriesViewHolder as GoalsByCategoryViewHolder
import app.syrilin.viewholders.PopularGoalsParentViewHolder as GoalsCategoryWrapperViewHolder

class SyriLinAdapter(
    private val context: Context,
    override val viewModel: TellaNiaViewModel
) : TellaNiaAdapter(viewModel) {

    /**
     * These five values are returned by getItemViewType and matched again in onCreateViewHolder,
     * so both methods must agree on them.
     */
    private val CATEGORY_TYPE = 1
    private val GOAL_TYPE = 2
    private val ERROR_TYPE = 3
    private val WRAPPER_TYPE = 4
    private val CANT_FIND_TYPE = 5

    override fun getItemViewType(position: Int): Int {
        // The checks run in order on the item's runtime class, and unmatched items keep the base
        // adapter's type.
        return when (val item = getItem(position)) {
            is GoalsByCategory -> CATEGORY_TYPE
            // Goals get their own row type only inside the search screen
            is Goal -> if (context is QualeRixActivity) GOAL_TYPE else super.getItemViewType(
                position
            )
            is ElviLiaErrorModel -> ERROR_TYPE
            is GoalsCategoryWrapper -> WRAPPER_TYPE
            is CantFindGoal -> CANT_FIND_TYPE
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Each constant here has a matching branch above, so every type this class hands out gets
        // one of its own holders.
        return when (viewType) {
            CATEGORY_TYPE -> GoalsByCategoryViewHolder.create(layoutInflater, parent)
            GOAL_TYPE -> ElviLiaViewHolder.create(layoutInflater, parent)
            ERROR_TYPE -> ElviLiaErrorViewHolder.create(layoutInflater, parent)
            WRAPPER_TYPE -> GoalsCategoryWrapperViewHolder.create(layoutInflater, parent)
            // A CANT_FIND_TYPE row is created here, but onBindViewHolder below has no branch for
            // its holder, so binding falls through to the base adapter.
            CANT_FIND_TYPE -> CantFindViewHolder.create(layoutInflater, parent)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides the cast, which holds because getItemViewType paired each
        // holder type with one item class.
        val item = getItem(position)
        when (holder) {
            is GoalsByCategoryViewHolder -> {
                // The safe cast passes null to bind when the item is not a GoalsByCategory,
                // whereas the casts below throw ClassCastException on a mismatch.
                holder.bind(item as? GoalsByCategory, viewModel)
            }
            is ElviLiaViewHolder -> {
                holder.bind(item as Goal, viewModel)
            }
            is ElviLiaErrorViewHolder -> {
                holder.bind(item as ElviLiaErrorModel)
            }
            is GoalsCategoryWrapperViewHolder -> {
                holder.bind(item as GoalsCategoryWrapper, viewModel)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

}
