/*
 * Lists plain String items with the scholarship_test_win_placeholder_item layout and hands each
 * string to ScholarshipPlaceholderViewHolder.bindImage. The layout id doubles as the view type, so
 * getItemViewType and onCreateViewHolder must name the same layout.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scholarship.ui.ScholarshipPlaceholderViewHolder
import com.dornerio.tbapp.scholarship_module.R

class WinPlaceholderAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipDiffCallback()) {


    /**
     * Only String items are recognised. Anything else returns 0, which onCreateViewHolder maps to
     * null, and the !! turns that into a NullPointerException.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is String -> R.layout.scholarship_test_win_placeholder_item

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ScholarshipPlaceholderViewHolder -> holder.bindImage(item as String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.scholarship_test_win_placeholder_item -> ScholarshipPlaceholderViewHolder.inflate(
                inflater,
                parent
            )

            else -> null
        }!!
    }
}
