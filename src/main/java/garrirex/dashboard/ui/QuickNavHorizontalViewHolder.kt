/*
 * Row holder wrapping a nested four-column grid of quick navigation tiles. The first bindItems
 * call builds the grid, its QuickNavAdapter and the spacing decoration. Later calls only submit a
 * new list, which QuickNavAdapter diffs by equality.
 */
package garrirex.dashboard.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.ThemeUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.NestedRecyclerBaseBinding
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.tb_super.R
import ew.QuickNavClickListener

class QuickNavHorizontalViewHolder(
    context: Context,
    val binding: NestedRecyclerBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created lazily in setupRecyclerView and read only after the isInitialized check in
     * bindItems.
     */
    lateinit var mAdapter: QuickNavAdapter

    companion object {
        private val layoutRes = R.layout.item_quick_nav_horizontal

        val FACTORY = Factory()

        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupRecyclerView(clickListener: QuickNavClickListener) {
        val rv = binding.horizontalRv
        rv.layoutManager = GridLayoutManager(binding.root.context, 4)
        // A null item animator disables change animations when the nested list is resubmitted.
        rv.itemAnimator = null
        mAdapter = QuickNavAdapter(clickListener)
        rv.addItemDecoration(QuickNavItemDecoration())
        rv.adapter = mAdapter
        // The background comes from the theme's secondary background attribute, resolved against
        // the grid's own context. ThemeUtils is restricted API, which the lint suppression on this
        // method covers.
        rv.setBackgroundColor(
            ThemeUtils.getThemeAttrColor(
                rv.context,
                com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground
            )
        )
    }

    fun bindItems(list: List<ResourceEntityModel>, quickNavClickListener: QuickNavClickListener) {
        // Setup runs once per holder, so the click listener from the first bind stays in use and
        // listeners passed on later binds are ignored.
        if (!this::mAdapter.isInitialized) {
            setupRecyclerView(quickNavClickListener)
        }
        mAdapter.submitList(list)
    }

    class Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): QuickNavHorizontalViewHolder {
            val binding = DataBindingUtil.inflate<NestedRecyclerBaseBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return QuickNavHorizontalViewHolder(context, binding)
        }

        val layoutId: Int
            get() = getLayoutRes()
    }
}
