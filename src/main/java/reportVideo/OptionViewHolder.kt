/*
 * Binds one report option to a radio button and announces the user's selection over the default
 * EventBus, while a shared factory inflates the item layout for the adapter.
 */
package reportVideo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding5.RadioBaseBinding

import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem

import de.greenrobot.event.EventBus

class OptionViewHolder(private val binding: RadioBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(options: OptionsItem) {
        // Detaches the previous listener first, so setting isChecked on a recycled row does not
        // post an event for the item that row showed before.
        binding.radioButton.setOnCheckedChangeListener(null)
        binding.radioButton.text = options.option
        if (options.checked) {
            binding.radioButton.isChecked = options.checked
        } else {
            binding.radioButton.isChecked = false
        }
        // Only a check posts an event, and what it posts is a copy with checked set to true, so
        // the bound item itself is left unchanged.
        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) EventBus.getDefault().post(options.copy(checked = isChecked))
        }
    }

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): OptionViewHolder {
            val binding = DataBindingUtil.inflate<RadioBaseBinding>(
                layoutInflater,
                R.layout.item_report_video_item,
                parent,
                false
            )
            return OptionViewHolder(binding)
        }
    }
}
