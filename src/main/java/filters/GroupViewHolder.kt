/*
 * Shows a list of FilterData as a horizontal strip inside one row. Each bind builds a fresh
 * FilterAdapter from the view model. It then installs a horizontal LinearLayoutManager and that
 * adapter on the nested RecyclerView and submits the list. The Factory inflates the layout and
 * attaches one FilterItemDecoration when the holder is created.
 */
package filters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerOnlyBinding
import app.practice.adapter.ReattemptPracticeViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.FilterData

class GroupViewHolder(
    private val binding: RecyclerOnlyBinding,
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the adapter from the latest bind. Every bind replaces it, and the previous adapter is
     * dropped along with its list.
     */
    private var adapter: FilterAdapter? = null

    private fun createAdapter(
        viewModel: ReattemptPracticeViewModel,
        list: List<FilterData>,
    ) {
        with(itemView.context) {
            adapter = FilterAdapter(
                this, fragmentManager,
                viewModel,
            )
        }
        submitFilters(list)
    }

    /**
     * Must run after createAdapter has set the field; otherwise a null adapter is installed and
     * submitList is skipped.
     */
    private fun submitFilters(list: List<FilterData>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter?.submitList(list)
    }

    /**
     * Function that binds data to view
     */
    fun bind(
        viewModel: ReattemptPracticeViewModel,
        data: List<FilterData>,
    ) {
        createAdapter(viewModel, data)
    }

    /**
     * We'll use a companion Factory to create the class, by passing an inflater
     * Factory only handles ViewHolder creation
     */
    companion object Factory {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_filter_group

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            activity: Activity
        ): GroupViewHolder {
            return GroupViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    viewGroup,
                    false
                ),
                fragmentManager,
                activity
            ).apply {
                // Added once here rather than in bind, because bind runs again whenever the holder
                // is recycled and each call would stack another decoration.
                this.binding.recyclerView.addItemDecoration(
                    FilterItemDecoration(
                        this.binding.root.context
                    )
                )
            }
        }

        /** The layout id, which the adapter and decoration use as this row's view type. */
        val layoutRes: Int get() = getLayoutId()
    }
}
