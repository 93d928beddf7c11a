/*
 * Hosts a horizontal category list and sits between its CategoryAdapter and the outer listener:
 * the adapter reports taps to this holder, which moves the single checked mark and forwards the
 * tap outward. bind must run before any tap, since the first call creates the adapter and saves
 * the listener, and later binds only swap in a changed item list.
 */
package app.livepanel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livepanel.CategoryAdapter
import app.livepanel.CategoryItemDecoration
import app.livepanel.LivePanelClickListeners
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import unnamed.RecyclerBindingBase

class HorizontalRvViewHolder(
    private val context: Context,
    private val binding: RecyclerBindingBase
) : RecyclerView.ViewHolder(binding.root), LivePanelClickListeners {
    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): HorizontalRvViewHolder {
            val binding: RecyclerBindingBase =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.horizontal_rv,
                    viewGroup,
                    false
                )

            return HorizontalRvViewHolder(context, binding)
        }
    }

    /**
     * Created in the first bind; a categoriesClicked call before that throws because this is still
     * uninitialized.
     */
    lateinit var adapter: CategoryAdapter
    private var listener: LivePanelClickListeners? = null
    private var layoutManager =
        LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Holds the same list instance as the bound HorizontalRv, so isChecked changes made here
     * change those Category objects too.
     */
    private var items: List<Any> = mutableListOf()
    private var firstBind = true

    /**
     * Decoration and layout manager are attached once here, so repeated binds don't stack
     * decorations.
     */
    init {
        binding.recyclerView.addItemDecoration(CategoryItemDecoration(context))
        binding.recyclerView.layoutManager = layoutManager
    }

    /**
     * Unchecks every Category, then checks the one at position, which must be a Category or the
     * cast throws; the whole list is redrawn and the category's own name is forwarded in place of
     * categoryName.
     */
    override fun categoriesClicked(_id: String, position: Int, categoryName: String?) {
        val newItems = mutableListOf<Any>()
        items.forEach {
            if (it is Category) {
                it.isChecked = false
            }
        }

        val category = items[position] as Category
        category.isChecked = true

        adapter.notifyDataSetChanged()

        listener?.categoriesClicked(_id, position, category.name)
    }

    override fun onItemClicked(type: String) {
    }

    override fun onViewAllClicked() {
        listener?.onViewAllClicked()
    }

    fun bind(horizontalRv: HorizontalRv, livePanelClickListeners: LivePanelClickListeners) {
        // The adapter and listener are set up only on the first bind
        if (firstBind) {
            listener = livePanelClickListeners
            adapter = CategoryAdapter(itemView.context, this)
            binding.recyclerView.adapter = adapter
            items = horizontalRv.itemList
            adapter.submitList(horizontalRv.itemList)
            firstBind = false
        }

        // Lists are compared with equals, so the first bind, having just stored this same list,
        // skips this block and does not scroll.
        if (this.items != horizontalRv.itemList) {
            this.items = horizontalRv.itemList
            adapter.submitList(horizontalRv.itemList)

            // Bring the checked category into view
            for ((index, data) in items.withIndex()) {
                if (data is Category && data.isChecked) {
                    binding.recyclerView.scrollToPosition(index)
                    break
                }
            }
        }
    }
}
