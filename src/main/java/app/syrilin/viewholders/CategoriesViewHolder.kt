/*
 * Shows one goal category as a card that opens and closes a nested vertical list of its goals, fed
 * by LastGoalAdapter. The open/closed state lives in subRv.tag rather than in a field: isExpanded
 * reads it, and collapse and the click listener write it. bind resets the row to closed before it
 * submits the category's goals, so a reused holder never shows the previous category open. The
 * one-argument bind takes the view model from the hosting context and then delegates to the
 * two-argument bind.
 */
package app.syrilin.viewholders

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GoalsCategoriesBaseBinding
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.tb_super.R
import tellania.TellaNiaViewModel
import talberen.LastGoalAdapter

class CategoriesViewHolder(
    private val binding: GoalsCategoriesBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var recyclerView: RecyclerView? = null
    private var adapter: LastGoalAdapter? = null

    private fun setupClickListener() {
        binding.categoriesCard.setOnClickListener {
            // The decision comes from the tag, not from visibility. After bind the tag is false,
            // so the first tap shows the list with the minus icon and the second tap hides it
            // again with the plus icon.
            binding.subRv.visibility =
                if (!isExpanded()) View.VISIBLE
                else View.GONE

            binding.nextLinkIcon.setImageResource(
                if (binding.subRv.visibility == View.VISIBLE)
                    R.drawable.ic_minus_svg_grey_70
                else
                    R.drawable.ic_plus_svg_grey_70
            )

            binding.categoriesCard.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                itemView.context, R.animator.bg_elevation_12dp
            )

            // This is written last so that the next tap's isExpanded reads the state this tap
            // produced.
            binding.subRv.tag = binding.subRv.visibility == View.VISIBLE
        }
    }

    private fun bindTitleAndGoals(item: GoalsByCategory) {
        // The title falls back to the first goal's title, then to "Goal". getOrNull keeps an empty
        // or null goal list from throwing.
        binding.goalHeadingText.text =
            item.goalCategory?.title ?: (item.goals?.getOrNull(0)?.goalProperties?.title
                ?: "Goal")

        adapter?.submitList(item.goals)
    }

    private fun collapse() {
        binding.subRv.visibility = View.GONE
        binding.subRv.tag = false
    }

    private fun isExpanded(): Boolean {
        return binding.subRv.tag == true
    }

    private fun updateToggleIcon() {
        binding.nextLinkIcon.setImageResource(
            if (binding.subRv.visibility == View.VISIBLE)
                R.drawable.ic_minus_svg_grey_70
            else
                R.drawable.ic_plus_svg_grey_70
        )
    }

    private fun setupRecyclerView(vModel: TellaNiaViewModel) {
        val linearLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        adapter = LastGoalAdapter(vModel)
        binding.subRv.layoutManager = linearLayoutManager
        binding.subRv.adapter = adapter
    }

    fun bind(item: GoalsByCategory?, model: TellaNiaViewModel) {
        if (item == null) {
            return
        }

        if (recyclerView == null)
            setupRecyclerView(model)

        // The row is reset on every bind because the holder is reused for other categories.
        // updateToggleIcon then shows the plus icon to match the hidden list.
        collapse()
        updateToggleIcon()
        bindTitleAndGoals(item)
        setupClickListener()
    }

    /**
     * bind with the activity's shared goal-list view model, for lists (the goal landing page) that
     * do not hold one; nothing is bound outside an activity.
     */
    fun bind(item: GoalsByCategory?) {
        val owner = itemView.context as? androidx.lifecycle.ViewModelStoreOwner ?: return
        // ViewModelProvider on the same owner returns the instance that owner already holds, so
        // selections made here reach the activity's shared model.
        bind(item, androidx.lifecycle.ViewModelProvider(owner)[TellaNiaViewModel::class.java])
    }

    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.item_pre_landing_categories_with_inner_goals

        fun create(inflater: LayoutInflater, parent: ViewGroup): CategoriesViewHolder {
            val binding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            ) as GoalsCategoriesBaseBinding

            return CategoriesViewHolder(binding)
        }
    }
}
