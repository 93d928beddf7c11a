/*
 * Provides the view holder for the practice list header by inflating its static header layout.
 */
package practice3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ConstraintBinding
import com.dornerio.tbapp.R

class PracticeHeaderViewHolder(binding: ConstraintBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PracticeHeaderViewHolder {
            val binding = DataBindingUtil.inflate<ConstraintBinding>(inflater, R.layout.practice_item_header, viewGroup, false)

            return PracticeHeaderViewHolder(binding)
        }
    }

    /**
     * Does nothing, because the header content comes only from the inflated layout.
     */
    fun bind() {

    }
}
