/*
 * Shows one group of program cards as a horizontal list nested in a row of an outer list. On its
 * first bind, bind adds the item decoration. On every bind it builds a new ProgramParentAdapter
 * with the fromParent label, sets a horizontal layout manager and submits the group's program
 * list.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.NestedListBinding
import app.select.adapter.ProgramItemDecoration
import app.select.adapter.ProgramParentAdapter
import com.dornerio.tbapp.models.coursesCategory.ProgramCardParent
import com.dornerio.tbapp.select.R

class ProgramParentViewHolder(
    private val binding: NestedListBinding,
    private val fragmentManager: FragmentManager,
    fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    private var adapter: ProgramParentAdapter? = null

    companion object {

        private val layoutResId = R.layout.item_program_parent
        fun getLayoutResId() = layoutResId

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen: String
        ): ProgramParentViewHolder {

            val binding: NestedListBinding = DataBindingUtil.inflate(
                inflater, getLayoutResId(), viewGroup, false
            )
            return ProgramParentViewHolder(binding, fragmentManager, fromScreen)
        }
    }

    fun bind(data: ProgramCardParent, fromParent: String) {
        // adapter is set just below and never cleared, so it is null only before the first bind.
        // This keeps the decoration from being added twice, which would double the spacing between
        // cards.
        if (adapter == null) {
            binding.apply {
                with(nestedList) {
                    addItemDecoration(
                        ProgramItemDecoration(
                            binding.root.context
                        )
                    )
                }
            }
        }
        // A new adapter is made on every bind, so a recycled row uses this call's fromParent and
        // shows only this group's programs.
        adapter = ProgramParentAdapter(fragmentManager, fromParent)
        binding.nestedList.layoutManager = LinearLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.nestedList.adapter = adapter
        adapter?.submitList(data.programList)
    }
}
