/*
 * Shows the filter choices as checkbox rows, diffing items with ItemDiffCallback. Each FilterData
 * row is bound by FilterViewHolder together with the shared view model, so ticking a row changes
 * that view model's filterDataMap directly. As in the question adapter, the view type is a layout
 * id and the same id is returned for every item.
 */
package cytano.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.viewmodel.CytaNoSharedViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import app.databinding5.CheckBoxBinding
import diffing.ItemDiffCallback

class FilterAdapter(
    private val context: Context,
    private val sharedViewModel: CytaNoSharedViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    private val util = CytaNoQuestionUtil()

    /**
     * Both branches return the same layout, so every row has a single view type.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is FilterData -> R.layout.item_practice_drawer_filter
            else -> R.layout.item_practice_drawer_filter
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Each item is cast to FilterData, so submitting any other item type throws.
            holder is FilterViewHolder -> (holder.bind(
                sharedViewModel,
                item as FilterData
            ))
        }
    }

    /**
     * Inflates the checkbox row's data binding and wraps it in a FilterViewHolder when the view
     * type is the filter layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == R.layout.item_practice_drawer_filter -> {
                val binding = DataBindingUtil.inflate<CheckBoxBinding>(
                    inflater,
                    R.layout.item_practice_drawer_filter,
                    parent,
                    false
                )
                FilterViewHolder(context, binding)
            }
            else -> null
        }!!
    }
}
