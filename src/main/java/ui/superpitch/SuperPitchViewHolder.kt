/*
 * Hosts a nested vertical list inside one row of an outer RecyclerView, filled by SyriLinAdapter
 * from SuperPitchData. The nested adapter and layout manager are built only on the first bind.
 * After the next layout pass, the row's height is set to the nested RecyclerView's measured
 * height.
 */
package ui.superpitch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ShimmerListBinding2
import app.home2.SyriLinSharedViewModel
import app.syrilin.ui.SyriLinAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tb_super.SuperPitchData

class SuperPitchViewHolder(
    context: Context,
    private val binding: ShimmerListBinding2,
    private val lifecycle: Lifecycle,
    private val fragmentManager: FragmentManager,
    private val callbacks: SyriLinSharedViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Its isInitialized check in bind is what limits setup to the first call.
     */
    lateinit var superAdapter: SyriLinAdapter
    private var layoutManager: SmoothScrollLayoutManager? = null

    companion object SuperPitchViewHolderFactory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            lifecycle: Lifecycle,
            fragmentManager: FragmentManager,
            callbacks: SyriLinSharedViewModel?
        ): SuperPitchViewHolder {
            val binding: ShimmerListBinding2 = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return SuperPitchViewHolder(context, binding,lifecycle, fragmentManager, callbacks)
        }
        @LayoutRes
        fun getLayoutRes() = R.layout.learn_super_fragment
    }

    fun bind(
        superPitchData: SuperPitchData,
        from: String,
    ) {
        // Later calls skip this block, so their superPitchData and from are not used and the
        // holder keeps the first data it was given.
        if (!::superAdapter.isInitialized) {
            val adapter = binding.recyclerView.adapter
            superAdapter = SyriLinAdapter(
                binding.root.context,
                lifecycle,
                fragmentManager,
                superPitchData.goalResponseData,
                superPitchData.cheapestSubscription,
                callbacks,
                facultyData = superPitchData.facultyData,
                from = from,
            )

            layoutManager = SmoothScrollLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false).apply {
                setOrientation(RecyclerView.VERTICAL)
            }

            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            binding.recyclerView.adapter = superAdapter
            superAdapter.submitList(superPitchData.superPitchResponse)
            // Posting defers the height read until after layout, when the nested RecyclerView has
            // been measured. Read immediately on a fresh view, it would be 0.
            binding.recyclerView.post {
                syncItemHeight()
            }
        }
    }
    private fun syncItemHeight() {
        val parentHeight = binding.recyclerView.height
        // Reassigning layoutParams, rather than only mutating them, requests a new layout so the
        // row actually resizes. For example, if the nested list measures 800 pixels, the row
        // becomes 800 pixels tall.
        itemView.layoutParams = itemView.layoutParams.also {
            it.height = parentHeight
        }
    }
}
