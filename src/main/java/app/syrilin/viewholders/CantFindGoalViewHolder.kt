/*
 * Inflates the static footer row item_cant_find_your_goal through data binding and wraps it in a
 * view holder that binds no data and sets no listeners. Callers use create rather than the
 * constructor.
 */
package app.syrilin.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractFooterBinding
import com.dornerio.tbapp.tb_super.R

class CantFindGoalViewHolder(
    binding: AbstractFooterBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.item_cant_find_your_goal

        fun create(inflater: LayoutInflater, parent: ViewGroup): CantFindGoalViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself when it lays
            // out the holder.
            val binding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            ) as AbstractFooterBinding

            return CantFindGoalViewHolder(binding)
        }
    }
}
