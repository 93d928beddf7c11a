/*
 * Renders a single button row in a RecyclerView. create inflates the item layout through data
 * binding, and bind sets the button text from the view type's call-to-action and wires the click.
 * A click posts a ViewClickedEvent carrying that view type on the default EventBus, so any
 * subscriber can react without holding a reference to the holder.
 */
package app.course.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.binding.MaterialButtonBaseBinding
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.ViewClickedEvent
import de.greenrobot.event.EventBus

class BlueButtonViewHolder(
    private var context: Context,
    private val binding: MaterialButtonBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(blueButtonViewType: BlueButtonViewType) {
        val cta = blueButtonViewType.getCta(context)

        binding.button.run {
            text = cta
            // The listener is replaced on each bind, so a recycled holder always posts the type of
            // the item it currently shows.
            setOnClickListener { onButtonClick(blueButtonViewType, it) }
        }
    }

    private fun onButtonClick(type: BlueButtonViewType, view: View) {
        val event = ViewClickedEvent(type)
        EventBus.getDefault().post(event)
    }

    companion object {
        val layoutId: Int
            get() = LAYOUT_ID

        private val LAYOUT_ID = R.layout.item_blue_button

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): BlueButtonViewHolder {
            val binding: MaterialButtonBaseBinding =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)

            return BlueButtonViewHolder(context, binding)
        }
    }
}
