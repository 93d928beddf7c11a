/*
 * Binds one filter option row: the name with the searched text highlighted, a compact count, and a
 * checkbox whose state is written back into the item. bind runs the three helpers in turn. The
 * checkbox helper changes the FilterItem itself before telling the listener, so selection lives in
 * the model and survives view recycling.
 */
package filter.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FilterSelectionListener
import com.example.filter_dialog.R
import com.example.filter_dialog.models.FilterItem
import filterbinding.SearchItemBinding
import java.util.Locale

class FilterItemViewHolder(private val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private fun bindCount(item: FilterItem) {
        val itemCount: String
        val count = item.count
        // Counts under 1000 show as they are; larger ones are divided by 1000 and shown with one
        // decimal and the device locale's separator, so 1500 gives "(1.5k)" and 12345 gives
        // "(12.3k)".
        itemCount = if (count < 1000) {
            count.toString()
        } else {
            val countK = count / 1000.0f
            String.format("%.1f", countK) + "k"
        }
        binding.countText.text = "($itemCount)"
    }

    private fun bindCheckbox(item: FilterItem, filterListeners: FilterSelectionListener) {
        // The checked state is set before the listener is installed, and a click listener fires
        // only on user taps, so restoring state here does not notify the listener.
        binding.checkbox.isChecked = item.isSelected
        binding.checkbox.setOnClickListener {
            item.isSelected = (it as AppCompatCheckBox).isChecked
            filterListeners.onFilterSelected(item)
        }
    }

    private fun bindName(item: FilterItem) {
        if (!TextUtils.isEmpty(item.searchedText)) {
            // Matching ignores case because both strings are lowercased with Locale.US, and only
            // the first occurrence is found: name "Algebra" with search "ALG" gives index 0 and
            // end 3, so "Alg" is highlighted.
            val index = item.name.lowercase(Locale.US).indexOf(item.searchedText.lowercase(Locale.US))
            val searchTextEnd = (index + item.searchedText.length)
            if (index != -1) { //if contains search string
                val ss = SpannableString(item.name)
                // A single empty state set makes the red color apply in every view state.
                val csl = ColorStateList(arrayOf(IntArray(0)), intArrayOf(Color.RED))
                // A null family and size -1 keep the view's own typeface family and text size, so
                // only the bold style and the color change.
                val tas = TextAppearanceSpan(null, Typeface.BOLD, -1, csl, null)
                ss.setSpan(tas, index, searchTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.nameText.text = ss
            } else {
                binding.nameText.text = item.name
            }
        } else {
            binding.nameText.text = item.name
        }
    }

    fun bind(filterItem: FilterItem, filterListeners: FilterSelectionListener) {
        bindName(filterItem)
        bindCount(filterItem)
        bindCheckbox(filterItem, filterListeners)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): FilterItemViewHolder {
            val binding: SearchItemBinding = DataBindingUtil.inflate(inflater, R.layout.search_item, viewGroup, false)
            return FilterItemViewHolder(binding)
        }
    }
}
