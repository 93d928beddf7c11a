/*
 * Renders one super group card in a selected or unselected style and turns taps into view model
 * calls. bind draws the card and then installs a click listener for the same group. A tap asks the
 * view model to fetch targets for this position and redraws the card at once. Then, if the group
 * has an ID, the tap requests that group's targets.
 */
package pyp.categories.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.GroupCardBaseBinding
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse.Data.SuperGroup
import com.dornerio.tbapp.resource_module.R

class SuperGroupItemViewHolder(
    private val context: Context,
    private val binding: GroupCardBaseBinding,
    var viewModel: PreviousYearPaperViewModel,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(context: Context,
                   inflater: LayoutInflater, parent: ViewGroup,
                   viewModel: PreviousYearPaperViewModel): SuperGroupItemViewHolder {


            val binding = DataBindingUtil.inflate<GroupCardBaseBinding>(
                inflater,
                com.dornerio.tbapp.ui.R.layout.item_new_examcategories_supergroup,
                parent,
                false
            )

            return SuperGroupItemViewHolder(context, binding, viewModel)
        }

        /**
         * The position passed on is -1 (NO_POSITION) once the holder has left its adapter; a null
         * item ID skips the second request.
         */
        internal fun onGroupClicked(
            holder: SuperGroupItemViewHolder,
            item: SuperGroup,
            view: View,
        ) {
            holder.viewModel.fetchSuperGroupTargets(true, holder.adapterPosition)
            holder.bindGroup(item)

            item.id?.let { holder.viewModel.getIndividualSuperGroupTargets(it) }
        }

    }

    /**
     * Each branch sets only the text views it uses, so views it hides keep text from an earlier
     * bind of a recycled holder.
     */
    private fun bindGroup(group: SuperGroup) {
        val font = context.getString(R.string.pyp_exam_count)
        // Replaces the literal {exam_count} in the resource string, matching case; a count of 12
        // puts 12 in its place, and missing stats or count put the text null there.
        val examCount = font.replace("{exam_count}", group.stats?.pypTargetCount.toString(), false)

        if (group.isSelected) {

        
            binding.selectedHolder.visibility = View.VISIBLE
            binding.icon.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
            binding.groupNameTv.text = group.properties?.title
            binding.totalExamsTv.text = examCount

        } else {
            binding.container.visibility = View.VISIBLE
            binding.selectedHolder.visibility = View.GONE
            binding.icon.visibility = View.GONE
            binding.selectedTotalExamsTv.text=examCount
            binding.title.text = group.properties?.title
        }
    }

    /**
     * Replaces any earlier listener, so a recycled holder reports the group it now shows.
     */
    private fun setClickListener(superGroup: SuperGroup) {
        binding.card.setOnClickListener { view -> onGroupClicked(this, superGroup, view) }
    }

    fun bind(superGroup: SuperGroup) {
        bindGroup(superGroup)
        setClickListener(superGroup)
    }

}
