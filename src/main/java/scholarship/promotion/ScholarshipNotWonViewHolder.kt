/*
 * Creates the RecyclerView row for a scholarship that was not won by inflating the not-won text
 * layout. The holder only hands the binding's root to the base class and keeps no reference to the
 * binding.
 */
package scholarship.promotion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import unnamed.TripleTextBinding

class ScholarshipNotWonViewHolder(binding: TripleTextBinding): RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ScholarshipNotWonViewHolder {
            // The inflated binding must be a TripleTextBinding or the cast throws. It is not
            // attached to the parent, so the RecyclerView can add it itself.
            val binding = DataBindingUtil.inflate(inflater, R.layout.scholarship_course_promotion_text_notwon, viewGroup, false) as TripleTextBinding
            return ScholarshipNotWonViewHolder(binding)
        }
    }

    fun bind() {

    }
}
