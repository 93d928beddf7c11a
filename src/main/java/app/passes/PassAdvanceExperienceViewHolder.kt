/*
 * Gives a RecyclerView holder whose content comes only from the pass_advance_experience_with
 * layout. The factory inflates it unattached, and bind sets no data on it.
 */
package app.passes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.MultiImageBaseBinding
import com.dornerio.tbapp.R

class PassAdvanceExperienceViewHolder(binding: MultiImageBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
        ): PassAdvanceExperienceViewHolder {
            val binding: MultiImageBaseBinding =
                DataBindingUtil.inflate(
                    inflater, R.layout.pass_advance_experience_with,
                    viewGroup, false)
            return PassAdvanceExperienceViewHolder(binding)
        }
    }

    /**
     * The body is empty, so calling bind for any position leaves the inflated layout exactly as
     * declared.
     */
    fun bind() {
    }
}
