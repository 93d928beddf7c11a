/*
 * Hosts a horizontal nested list of live panel cards inside an outer list row. The first bind
 * builds a LivePanelAdapter with the listener, a divider and a horizontal layout manager. Later
 * binds of the same holder only submit the new list, so the listener from the first bind stays in
 * use.
 */
package livepanel2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding5.NestedListBinding
import app.network.api.LivePanelListener
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.resource_module.R
import livepanel.LivePanelAdapter

class LivePanelListViewHolder constructor(val binding: NestedListBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object ViewHolderFactory {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = LivePanelListViewHolder(
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.item_live_test_list_layout,
                parent,
                false
            )
        )
    }

    /**
     * Created once per holder in setupRecyclerView and null until the first bind.
     */
    private var adapter: LivePanelAdapter? = null

    private fun setupRecyclerView(listener: LivePanelListener?, recyclerViewPool: RecyclerView.RecycledViewPool) {
        adapter = LivePanelAdapter(listener)
        val recyclerView = binding.recyclerView
        val gridLayout = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        val decorator = DividerItemDecoration(recyclerView.context, RecyclerView.HORIZONTAL)
        ContextCompat.getDrawable(recyclerView.context, R.drawable.item_divider_widht)?.let { drawable ->
            decorator.setDrawable(drawable)
        }
        recyclerView.addItemDecoration(decorator)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = gridLayout
    }

    fun bind(data: LivePanelWrapper, listener: LivePanelListener?, recyclerViewPool: RecyclerView.RecycledViewPool) {
        val list = data.livePanelList
        // Checks the RecyclerView's own adapter, so setup runs only once even when the holder is
        // rebound for another row.
        if (binding.recyclerView.adapter == null) {
            setupRecyclerView(listener, recyclerViewPool)
        }
        adapter?.submitList(list as MutableList<LivePanelDataWrapper>)
    }
}
