/*
 * Shows a horizontal list of cards in a ListAdapter, diffed with ItemDiffCallback. The view type
 * for each position comes from the item's class: SimpleCard maps to ChapterCardViewHolder's layout
 * id. onCreateViewHolder turns that id back into a holder, and onBindViewHolder binds it with
 * source "Dashboard".
 */
package study.tab

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.galveVan.components.SimpleCard

class SuggestedCategoryAdapter
    : ListAdapter<Any,
        RecyclerView.ViewHolder>
    (ItemDiffCallback()){

    // The override makes getItem public, which is otherwise protected in ListAdapter.
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }


    // Only SimpleCard items have a holder; any other item gets type 0, for which
    // onCreateViewHolder has no branch.
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        getItem(position).let {
            return when (it) {
                is SimpleCard -> {
                    ChapterCardViewHolder.Companion.getLayoutRes()
                }
                else -> {
                    0
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ChapterCardViewHolder ->{
                // "Dashboard" routes continue-click analytics to StudyLesson naming. No
                // FragmentManager is passed to the holder.
                holder.bind(item as SimpleCard, "Dashboard")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val dynamicViewHolder: RecyclerView.ViewHolder?

        when {
            viewType == ChapterCardViewHolder.Companion.getLayoutRes() -> {
                val customRvViewHolder =
                    ChapterCardViewHolder.Companion.create(
                        inflater,
                        parent,
                        null
                    )
                dynamicViewHolder = customRvViewHolder
            }
            else -> {
                dynamicViewHolder = null

            }
        }
        return dynamicViewHolder!!

    }
}
