/*
 * Shows the message for a user who has already asked for a call, either with their mobile number
 * or without it. The context given to create is kept and used in bind to read the string
 * resources.
 */
package app.course.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionHeaderBaseBinding
import com.dornerio.tbapp.select.R

class RequestCallAlreadyRegisteredViewHolder(private val binding: SectionHeaderBaseBinding,
                                             private val context: Context
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(mobileNo: String) {

        // An empty string means no number is known, and it selects the generic bottom-layout text.
        if (mobileNo != "") {
            // substring(2) drops the first two characters. For example, "0012345" is shown as
            // "12345" after the description and a space.
            binding.subheadingText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.request_a_call_already_registered_description) + " " + mobileNo.substring(2)
        } else {
            binding.subheadingText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.request_a_call_already_registered_bottom_layout)
        }
    }

    companion object {

        val layoutId = R.layout.request_a_call_already_registered

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, context: Context): RequestCallAlreadyRegisteredViewHolder {
            val binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false) as SectionHeaderBaseBinding
            return RequestCallAlreadyRegisteredViewHolder(binding, context)
        }
    }
}
