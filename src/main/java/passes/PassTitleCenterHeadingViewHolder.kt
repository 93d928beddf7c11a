package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.bindText
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import app.databinding5.SingleTextBinding3

/**
 * ViewHolder for the centred heading on the passes page
 */
class PassTitleCenterHeadingViewHolder(
    context: Context,
    binding: SingleTextBinding3
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The safe call skips binding when the layout has no view with that id.
     */
    fun bind(passTitleCenterHeading: PassTitleCenterHeading) {
        itemView.findViewById<TextView>(R.id.pass_centerheading)?.bindText(passTitleCenterHeading.center_heading)
    }

    companion object {

        /**
         * @param context a context
         * @param inflater A layout inflater
         * @param viewGroup The parent view for the ViewHolder
         * @return a ViewHolder created using data binding
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PassTitleCenterHeadingViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val binding = DataBindingUtil.inflate<SingleTextBinding3>(
                inflater,
                R.layout.new_testbbook_pass_center_heading_layout,
                viewGroup,
                false
            )
            // The context is only a constructor parameter and is not stored, so the holder keeps
            // no reference to it.
            return PassTitleCenterHeadingViewHolder(
                context,
                binding
            )
        }
    }
}
