/*
 * Renders a mixed list in which each item's class picks a view holder. Categories, programs,
 * view-all buttons, empty states, book-now cards and loading rows can all be rendered. The view
 * type is the holder's layout resource id, so getItemViewType and onCreateViewHolder must map the
 * same classes to the same ids. The adapter also keeps the highlighted category position. A tap
 * updates that position, notifies the category listener only on a change, and rebinds everything
 * so that every chip restyles.
 */
package app.calvedex.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.SkillBookNowViewHolder
import app.select.holders.SuggestedProgramViewHolder
import app.ui.states.EmptyStateViewHolder
import app.ui.states.LoadingStateViewHolder
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.common.loading.ListLoadingState
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.calveDex.ViewAllProgramCTA
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.viewType.SkillBookNow

class SkillCategoryAdapter(
    private val context: Context,
    private val categoryItemListener: CategoryClickListener,
    private val skillProgramViewMoreListener: ViewAllClickListener,
    private val screen: String,
    private val fragmentManager: FragmentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    /**
     * A value of -1 means no category is chosen yet. The value persists across submitList calls,
     * and nothing here resets it when a new list arrives.
     */
    private var selectedPosition = -1

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Order matters only if an item matched several classes, because the first matching branch
        // wins.
        return when {
            item is CategoryItem -> SkillCategoryViewHolder.layoutId
            item is Program -> SuggestedProgramViewHolder.Factory.layoutId
            item is ViewAllProgramCTA -> ViewAllProgramCtaViewHolder.Factory.layoutId
            item is ListEmptyState -> EmptyStateViewHolder.layoutRes
            item is SkillBookNow -> SkillBookNowViewHolder.getLayoutRes()
            item is ListLoadingState -> LoadingStateViewHolder.layoutRes
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each cast matches the class that getItemViewType used to choose this holder's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SkillCategoryViewHolder -> {
                // The first category bind with nothing chosen marks position 0, so that position
                // is highlighted before any tap.
                ensureSelection()
                // categoryClick is passed as a function reference, so taps come back here to
                // update selectedPosition.
                holder.bind(
                    item = item as CategoryItem,
                    position = position,
                    selectedPosition = selectedPosition,
                    listener = ::categoryClick,
                    screen = screen
                )
            }

            is SuggestedProgramViewHolder -> holder.bind(
                program = item as Program,
                shouldTrackUniques = true
            )

            is ViewAllProgramCtaViewHolder -> holder.bind(
                item as ViewAllProgramCTA,
                skillProgramViewMoreListener
            )

            is EmptyStateViewHolder -> holder.bind(item as ListEmptyState)
            is SkillBookNowViewHolder -> holder.bind(item = item, isTbSelect = true)
            is LoadingStateViewHolder -> holder.bind(item = item as ListLoadingState)
        }
    }

    /**
     * Any type not listed, including the 0 that super returns for unrecognised items, ends in a
     * NullPointerException from null!!.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SkillCategoryViewHolder.layoutId ->
                SkillCategoryViewHolder.Factory.create(context, LayoutInflater.from(parent.context), parent)

            SuggestedProgramViewHolder.Factory.layoutId ->
                SuggestedProgramViewHolder.Factory.create(LayoutInflater.from(parent.context), parent, screen)

            ViewAllProgramCtaViewHolder.Factory.layoutId ->
                ViewAllProgramCtaViewHolder.Factory.create(LayoutInflater.from(parent.context), parent)

            EmptyStateViewHolder.layoutRes ->
                EmptyStateViewHolder.create(LayoutInflater.from(parent.context), parent)

            SkillBookNowViewHolder.getLayoutRes() -> {
                SkillBookNowViewHolder.create(
                    LayoutInflater.from(parent.context),
                    parent,
                    fragmentManager
                )
            }

            LoadingStateViewHolder.layoutRes ->
                LoadingStateViewHolder.create(LayoutInflater.from(parent.context), parent)
            else -> null!!
        }
    }

    private fun categoryClick(position: Int, item: CategoryItem) {
        // For example, with 0 selected, tapping 2 calls the listener and then highlights 2.
        // Tapping 2 again skips the listener but still refreshes the list.
        if (selectedPosition != position) {
            categoryItemListener.onCategoryClick(item, position)
        }
        selectedPosition = position
        // A full refresh is used because both the old and the new chip must restyle.
        notifyDataSetChanged()
    }

    /**
     * Selects the first item in the list if no item is already selected.
     */
    fun ensureSelection() {
        // Only fills an empty selection and never overrides a choice the user made.
        if (selectedPosition == -1) {
            selectedPosition = 0
        }
    }
}
