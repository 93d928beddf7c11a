/*
 * Shows a vertical nested list of targets inside one row of an outer list. create inflates the row
 * and builds the holder. Each holder owns one TargetsAdapter built from the shared view model. On
 * the first call only, bind wires the layout manager, animator, divider and adapter into the row's
 * RecyclerView. Every call then submits the row's target list, which ListAdapter diffs off the
 * main thread.
 */
package pyp.categories.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding3.BaseRecyclerBinding
import app.home.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.resource_module.R
import decoration.DrawableDividerDecoration

class GroupedTargetsViewHolder(
    private val context: Context,
    private val binding: BaseRecyclerBinding,
    private val viewModel: PreviousYearPaperViewModel,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and kept across recycling, so a rebound holder only receives a new
     * list.
     */
    var adapter = TargetsAdapter(viewModel)

    companion object {
        fun create(context: Context,
                   inflater: LayoutInflater, parent: ViewGroup,
                   viewModel: PreviousYearPaperViewModel): GroupedTargetsViewHolder {


            val binding = DataBindingUtil.inflate<BaseRecyclerBinding>(
                inflater,
                com.dornerio.tbapp.ui.R.layout.new_examcategories_grouped_targets_design,
                parent,
                false
            )

            return GroupedTargetsViewHolder(context, binding, viewModel)
        }
    }
    fun bind(target: SuperGroupTargets_PyPResponse) {
        val adapter = binding.recyclerView.adapter
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // A null adapter marks the first bind of this holder; later binds skip setup, so the
        // divider decoration is not added twice.
        if (adapter == null) {
            binding.recyclerView.layoutManager = layoutManager
            (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
                // Turns off the cross-fade on changed rows, so updated items redraw in place.
                supportsChangeAnimations = false
            }
            // The !! throws if the divider drawable cannot be loaded.
            ContextCompat.getDrawable(context, R.drawable.item_decorator_divider)!!.apply {
                binding.recyclerView.addItemDecoration(DrawableDividerDecoration(this))
            }
            binding.recyclerView.adapter = this.adapter
            binding.recyclerView.requestFocus()
        }
        if (listOf(target).all { it != null }) {

            // A null targets list clears the nested list.
            this.adapter.submitList(target.data?.targets)

        }
    }}
