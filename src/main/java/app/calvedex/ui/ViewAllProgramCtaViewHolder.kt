/*
 * Binds a view-all button that forwards its item and current adapter position to a
 * ViewAllClickListener. create inflates the layout unattached, leaving RecyclerView to attach it.
 */
package app.calvedex.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewAllButtonBaseBinding
import app.image.setThrottledClickListener
import com.dornerio.tbapp.models.calveDex.ViewAllProgramCTA
import com.dornerio.tbapp.select.R

class ViewAllProgramCtaViewHolder(
    private val binding: ViewAllButtonBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup) =
            ViewAllProgramCtaViewHolder(
                DataBindingUtil.inflate(
                    inflater, layoutId, viewGroup, false
                )
            )

        val layoutId: Int = R.layout.item_view_all_program_cta
    }

    fun bind(item: ViewAllProgramCTA, listener: ViewAllClickListener) {
        binding.viewAllButton.setThrottledClickListener {
            // The position is read at click time, so it reflects moves since bind. It is
            // RecyclerView.NO_POSITION when the holder is not bound.
            listener.onViewAllClick(item, absoluteAdapterPosition)
        }
    }
}
