/*
 * Provides a RecyclerView holder for the empty-item layout, built through create.
 */
package app.binding.vars

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.ui.R

class EmptyItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object { //Boiler plate to help us create a new item
        /**
         * Inflates with attachToRoot false because RecyclerView attaches item views itself; the
         * parent only supplies layout params.
         */
        fun create(parent: ViewGroup): EmptyItemViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.empty_item_layout, parent, false)
            return EmptyItemViewHolder(view)
        }
    }
}
