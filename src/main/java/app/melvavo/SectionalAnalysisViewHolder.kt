/*
 * Hosts a horizontal inner list of MelvaVo items inside one row of an outer RecyclerView. The
 * first bind builds the inner adapter and a horizontal SmoothScrollLayoutManager and attaches
 * them. Every later bind, including one after the holder is recycled, only submits the new item's
 * list to that same adapter.
 */
package app.melvavo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemMelvaVoAnalysisBinding
import app.testanalysis.TestAnalysisViewModel
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.test.R

class SectionalAnalysisViewHolder(
    private val binding: ItemMelvaVoAnalysisBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_sectional_summary_analysis

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SectionalAnalysisViewHolder {
            val binding = DataBindingUtil.inflate<ItemMelvaVoAnalysisBinding>(
                inflater,
                getLayoutId(), parent, false
            )
            return SectionalAnalysisViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }

    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Because bind checks isInitialized, the lifecycle owner, view model and lifecycle handed to
     * the adapter all come from the first bind. The values passed to later binds are ignored.
     */
    lateinit var melvaVoAdapter: MelvaVoAdapter

    fun bind(
        item: MelvaVoData,
        lifecycleOwner: LifecycleOwner,
        viewModel: TestAnalysisViewModel,
        lifecycle: Lifecycle
    ) {

        if (!::melvaVoAdapter.isInitialized) {
            binding.recyclerView.adapter


            val context = itemView.context
            melvaVoAdapter = MelvaVoAdapter(context, lifecycleOwner, viewModel, lifecycle)
            layoutManager = SmoothScrollLayoutManager(
                binding.recyclerView.context, RecyclerView.HORIZONTAL, false
            )
            layoutManager!!.setOrientation(RecyclerView.HORIZONTAL)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = melvaVoAdapter
        }
        // Runs on every bind so that a recycled holder shows the current item's list rather than
        // the previous one.
        melvaVoAdapter.submitList(item.listOfItems)
    }
}
