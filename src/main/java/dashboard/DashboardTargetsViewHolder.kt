/*
 * Shows a horizontal list of targets inside one dashboard row, feeding a StudentTargetAdapter from
 * several kinds of target data. The inner RecyclerView is configured lazily on the first bind and
 * then reused when the holder is recycled. bindStudentTargets takes a student-targets response
 * directly. bindTargets accepts an untyped item and chooses the list by the item's runtime type.
 * Both call setupRecycler before submitting, so the adapter is attached before it is used.
 */
package dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.RecyclerListBinding
import app.onboarding.ui.StudentTargetAdapter
import app.onboarding.ui.TargetItemDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.home.dashboard.SuggestedTargets
import com.dornerio.tbapp.models.onboarding.Data
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.suggestedTargets.TargetsData

class DashboardTargetsViewHolder(
    private val context: Context,
    private val binding: RecyclerListBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        const val layoutRes = R.layout.dashboard_item_your_targets

        fun inflate(context: Context, inflater: LayoutInflater, parent: ViewGroup): DashboardTargetsViewHolder {
            val binding = DataBindingUtil.inflate<RecyclerListBinding>(inflater, layoutRes, parent, false)
            return DashboardTargetsViewHolder(context, binding)
        }
    }
    /**
     * Owned by this holder and reused across binds; only its list is swapped.
     */
    private val targetsAdapter: StudentTargetAdapter = StudentTargetAdapter(context)
    private val targetsDecoration: TargetItemDecoration = TargetItemDecoration()

    private fun setupRecycler() {
        // The null-adapter check makes this a one-time setup. Without it, each rebind would add
        // the decoration again and stack its offsets.
        if (binding.list.adapter == null) {
            binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.list.addItemDecoration(targetsDecoration)
            binding.list.adapter = targetsAdapter
        }
    }

    fun bindStudentTargets(studentTargetsResponse: StudentTargetsResponse) {
        setupRecycler()
        targetsAdapter.submitList(studentTargetsResponse.items)
    }

    /**
     * TargetsData and Data both expose targets, and SuggestedTargets exposes suggestedItemLists.
     * Any other item type submits an empty list, which clears the row.
     */
    fun bindTargets(item: Any) {
        setupRecycler()
        targetsAdapter.submitList(
            when (item) {
                is TargetsData -> item.targets as List<Any>
                is Data -> item.targets as List<Any>
                is SuggestedTargets -> item.suggestedItemLists
                else -> listOf()
            }
        )
        // Forces every visible child to rebind, even where the submitted list does not differ from
        // the one already shown.
        targetsAdapter.notifyDataSetChanged()
    }

    fun refreshTargets() {
        targetsAdapter.notifyDataSetChanged()
    }
}
