/*
 * Supplies the pages of the grid pager. It is a ListAdapter over untyped items, diffed by
 * SubjectDiffCallback, in which each BatchObject becomes a GridPageViewHolder page.
 * getItemViewType maps a BatchObject to GridPageViewHolder.layoutId, and onCreateViewHolder builds
 * the holder for that id with the fragment manager and activity. onBindViewHolder then gives the
 * page its batch, its position and the optional GalveVanViewModel listener.
 */
package galvevan.landing

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.GalveVanViewModel
import com.dornerio.tbapp.models.galveVan.components.subject.ViewPagerGridParentData
import subject.grid.GridPageViewHolder

class ViewPagerGridAdapter(
    private val fragmentManager: FragmentManager,
    private val activity: Activity,
    private val listener: GalveVanViewModel?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(SubjectDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ViewPagerGridParentData.BatchObject -> {
                GridPageViewHolder.layoutId
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is GridPageViewHolder -> holder.bind(item as ViewPagerGridParentData.BatchObject, position, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The layout id also serves as the view type, so this one constant ties
            // getItemViewType to this branch.
            GridPageViewHolder.layoutId -> GridPageViewHolder.create(inflater, parent, fragmentManager,activity)
            else -> null
        }!!
    }
}
