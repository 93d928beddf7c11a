/*
 * A RecyclerView holder that shows one attempted-section row as two texts and a divider. The
 * companion's create inflates the binding, and bind fills it for each item the adapter hands over.
 */
package sectionsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TwoTextBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.test.R

class AttemptedSectionViewHolder(private val binding : TwoTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item : AttemptedSectionData) {
        // title is a string resource id, resolved through the holder's context, while titleValue
        // is set as given.
        binding.firstText.text = itemView.context.getString(item.title)
        binding.secondText.text = item.titleValue
         // Both branches set visibility because holders are reused; setting only GONE would leave
         // the divider hidden when a recycled holder later binds a non-last item.
         if (item.isLastElement) {
             binding.divider.visibility = View.GONE
         }else {
             binding.divider.visibility = View.VISIBLE
         }

    }


    companion object {

        @LayoutRes
        val layoutRes = R.layout.item_attempted_section_summary_layout

        fun create(
            inflater : LayoutInflater,
            viewGroup: ViewGroup
        ): AttemptedSectionViewHolder {
            // attachToParent is false because the RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<TwoTextBinding>(inflater, layoutRes, viewGroup, false)
            return AttemptedSectionViewHolder(binding)
        }
    }
}
