/*
 * Binds one MCSuperGroup as a tappable category chip in a RecyclerView, styled as selected when
 * the adapter's selected index equals the row position. A click reports the row's index and item
 * to the caller's listener, then posts a SelectExploreEvent on the default EventBus. Instances are
 * made through create, which inflates the layout with data binding.
 */
package app.masterclass.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.CategoryFilterBinding
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import de.greenrobot.event.EventBus

class CategoryFilterViewHolder(
        context: Context,
        private val binding: CategoryFilterBinding
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * position and item are captured in the click lambda when bind runs, so a click reports the
     * values from the last bind.
     */
    fun bind(item: MCSuperGroup, position: Int,select:Int, listener: (index: Int, item: MCSuperGroup) -> Unit) {

        val contextLocal = binding.categoryName

        contextLocal.text = item.name

        contextLocal.setOnClickListener {
            onItemClicked(listener, position, item, it)
        }

        if(select == position){
            applyStyle(Color.WHITE, 0,
                    ContextCompat.getColor(contextLocal.context, com.dornerio.tbapp.resource_module.R.color.dodger_blue))
        }else{
            // A background of 0 is a fully transparent ARGB colour; the 2-width card stroke marks
            // unselected chips.
            applyStyle(ContextCompat.getColor(contextLocal.context, com.dornerio.tbapp.resource_module.R.color.cool_gray), 2,
                    0
            )
        }
    }

    /**
     * Sets all three properties every time, so a recycled holder never keeps the previous row's
     * selected look.
     */
    private fun applyStyle(textColor: Int, strokeWidth: Int, bgColor: Int) {
        with(binding) {
            categoryName.setTextColor(textColor)
            categoryCard.strokeWidth = strokeWidth
            categoryName.setBackgroundColor(bgColor)
        }
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.item_category_filter_dashboard

        /**
         * The listener runs before the event is posted.
         */
        private fun onItemClicked(listener: (index: Int, item: MCSuperGroup) -> Unit, index: Int, item: MCSuperGroup, it: View) {
            listener.invoke(index, item)
            EventBus.getDefault().post(SelectExploreEvent("MasterclassCategory", item.name))
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CategoryFilterViewHolder {
            val binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false) as CategoryFilterBinding
            return CategoryFilterViewHolder(context, binding)
        }

    }

}
