/*
 * Binds a HorizontalParent item in an outer list to a nested horizontal RecyclerView. create
 * inflates the data-binding layout. bind gives the inner list a horizontal LinearLayoutManager and
 * a new HorizontalParentAdapter, then feeds it the item's lessonProperties. The FragmentManager
 * passed to the holder is handed on to every adapter it creates.
 */
package app.study.horizontalcard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.HorizontalParent
import unnamed.RecyclerHostBaseBinding

class HorizontalParentViewHolder(private val binding: RecyclerHostBaseBinding,
                                 private val fragmentManager: FragmentManager) :
    RecyclerView.ViewHolder(binding.root){

    private var adapter: HorizontalParentAdapter? = null

    companion object {
        private val LAYOUT_ID = R.layout.item_horizontal_parent
        val layoutResId: Int
            get() = LAYOUT_ID
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager
        ): HorizontalParentViewHolder {
            return HorizontalParentViewHolder(
                DataBindingUtil.inflate<RecyclerHostBaseBinding>(inflater, layoutResId,
                    viewGroup, false)!!, fragmentManager)
        }
    }

    fun bind(data: HorizontalParent, fromParent : String = ""){
        // the item decoration is added only once per holder
        if(adapter==null) {
            binding.horizontalCardRv.addItemDecoration(
                HorizontalItemDecoration(
                    binding.root.context
                )
            )
        }
        // A fresh adapter replaces any earlier one on each bind, so adapter is non-null after the
        // first bind, and that keeps the decoration check above false on later binds.
        adapter = HorizontalParentAdapter(this.fragmentManager, fromParent)
        binding.horizontalCardRv.layoutManager = LinearLayoutManager(binding.root.context,
                                                        RecyclerView.HORIZONTAL, false)
        binding.horizontalCardRv.adapter = adapter
        // lessonProperties must be an ArrayList at runtime, or this cast throws
        // ClassCastException.
        adapter?.submitList(data.lessonProperties as ArrayList<*>)
    }
}
