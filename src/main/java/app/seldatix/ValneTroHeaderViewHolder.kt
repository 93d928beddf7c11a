/*
 * Binds a ValneTroHeaderItem into its data-bound header row.
 */
package app.seldatix

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ValneTroHeaderBaseBinding
import com.dornerio.tbapp.models.viewType.ValneTroHeaderItem

class ValneTroHeaderViewHolder constructor(private val binding: ValneTroHeaderBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: ViewModel, valneTroHeaderItem: ValneTroHeaderItem) {
        // The root is hidden on every bind, so the row takes no space even though its item is
        // still set and applied.
        binding.root.visibility = View.GONE
        binding.item=valneTroHeaderItem
        binding.executePendingBindings()
    }


}
