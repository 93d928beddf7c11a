/*
 * A card whose only behaviour is a tap: from inflates LAYOUT_ID, and bind makes a tap anywhere on
 * the root call onRetry on the given ModuleClickListener. No field of the SelectDemoViewAll item
 * is shown on the card.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardBinding
import app.course.module.ModuleClickListener
import com.dornerio.tbapp.models.select.demo.SelectDemoViewAll
import com.dornerio.tbapp.select.R

class SelectDemoViewAllViewHolder(context:Context, private val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SelectDemoViewAll, clickListener: ModuleClickListener) {
        // Each bind replaces the root's listener, so a recycled holder calls the listener passed
        // to its latest bind.
        binding.root.setOnClickListener { onViewAllClicked(clickListener, it) }
    }

    private fun onViewAllClicked(clickListener: ModuleClickListener, view : View) {
        clickListener.onRetry()
    }

    companion object {
        val LAYOUT_ID = R.layout.course_selling_demo_viewall_item

        fun from(context: Context, inflater: LayoutInflater, parent: ViewGroup): SelectDemoViewAllViewHolder {
            val binding = DataBindingUtil.inflate<CardBinding>(inflater, LAYOUT_ID, parent, false)

            return SelectDemoViewAllViewHolder(context, binding)
        }
    }
}
