/*
 * Wraps the passes_group_pass_item layout in a RecyclerView holder. The factory inflates it
 * unattached to the parent, and there is no bind step, so the row shows only what its layout
 * declares.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ImageTextItemBinding
import com.dornerio.tbapp.R

class PassGroupViewHolder constructor(context: Context, binding: ImageTextItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassGroupViewHolder {
            val binding: ImageTextItemBinding = DataBindingUtil.inflate(inflater, R.layout.passes_group_pass_item, viewGroup, false)
            return PassGroupViewHolder(context, binding)
        }
    }
}
