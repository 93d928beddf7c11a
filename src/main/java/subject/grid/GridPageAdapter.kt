/*
 * A ListAdapter for the cards on one grid page, diffed with SubjectDiffCallback. Card items get
 * the card layout id as their view type, and onCreateViewHolder builds a GridCardViewHolder for
 * that type. onBindViewHolder passes each card its adapter position and the GalveVanViewModel,
 * which the card uses for its divider pattern and click handling.
 */
package subject.grid

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.galvevan.GalveVanViewModel
import com.dornerio.tbapp.models.galveVan.components.subject.GridCardWithBorderData
import galvevan.landing.SubjectDiffCallback

class GridPageAdapter(private val fragmentManager: FragmentManager, private val activity: Activity,  private val gridListener: GalveVanViewModel?) : ListAdapter<Any, RecyclerView.ViewHolder>(
    SubjectDiffCallback()
){
    /**
     * Items that are not GridCardWithBorderData get type 0.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is GridCardWithBorderData -> {
            GridCardViewHolder.layoutId
        }
        else -> 0
    }
    /**
     * Holders of any other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dataObj = getItem(position)

        when (holder) {
            is GridCardViewHolder -> {
                // The position passed is the adapter position within this page.
                // GridCardViewHolder.bind uses it to pick the card's divider pattern.
                holder.bind(dataObj as GridCardWithBorderData, position,gridListener)
            }
        }
    }

    /**
     * Only the card layout id produces a holder. For any other type, the when yields null and the
     * non-null assertion throws NullPointerException, so every submitted item must be a
     * GridCardWithBorderData.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            GridCardViewHolder.layoutId -> {
                GridCardViewHolder.create(inflater, parent,fragmentManager,activity)
            }
            else -> null
        }!!
    }
}
