/*
 * Wraps the passes_title layout in a RecyclerView holder. The factory inflates it unattached to
 * the parent, and there is no bind step, so the row shows only what its layout declares.
 */
package app.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.payment.binding.PassTitleBinding
import com.dornerio.tbapp.R

class PassTitleViewHolder constructor(context: Context,
                                      binding: PassTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(context: Context,
                   inflater: LayoutInflater,
                   viewGroup: ViewGroup) : PassTitleViewHolder {
            // The binding type is given as the type argument to inflate instead of on the
            // variable.
            val binding = DataBindingUtil.inflate<PassTitleBinding>(inflater,
                R.layout.passes_title,viewGroup,false)
            return PassTitleViewHolder(context, binding)
        }
    }
}
