/*
 * Lists educator entries in a RecyclerView, each shown by an EducatorViewHolder built from the
 * context given at construction. Every position reports the same view type, and onCreateViewHolder
 * builds the holder for that type. onBindViewHolder fills the holder only when the item is an
 * EducatorsInfo, and diffing goes through EducatorsInfoDiffCallback.
 */
package app.select.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.EducatorViewHolder
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo

class EducatorsInfoAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        EducatorsInfoDiffCallback()
    ) {

    /**
     * This is widened to public so that code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item = getItem(position)

        // Both branches return the same layout, so every row is an educator row whatever its item
        // is.
        return if (item is EducatorsInfo) {
            EducatorViewHolder.getLayoutRes()
        } else {
            EducatorViewHolder.getLayoutRes()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item: Any = getItem(position)

        when (holder) {
            is EducatorViewHolder -> {
                if (item is EducatorsInfo) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // This inflates with the stored context rather than parent.context.
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            EducatorViewHolder.getLayoutRes() -> {
                EducatorViewHolder.create(
                    context, layoutInflater,
                    parent
                )
            }

            else -> {
                null
            }
        }!!

    }


}
