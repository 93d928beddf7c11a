/*
 * Holds a RecyclerView row whose layout comes from a fixed resource and shows no per-item data.
 */
package app.passes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ConstraintGroupBinding
import com.dornerio.tbapp.R

class MustHavePassViewHolder(
    binding: ConstraintGroupBinding,
) : RecyclerView.ViewHolder(binding.root) {

    // The layout is static, so there is nothing to bind.
    fun bind() {
    }

    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches item views itself, then
         * wraps the binding in a new holder.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): MustHavePassViewHolder {
            val binding = DataBindingUtil.inflate<ConstraintGroupBinding>(
                inflater, R.layout.testbook_pass_must_have_layout, viewGroup, false
            )
            return MustHavePassViewHolder(binding)
        }
    }
}
