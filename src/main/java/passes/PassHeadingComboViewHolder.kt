package passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import app.databinding5.TwoTextBinding4

/**
 * ViewHolder for the heading combo on the passes page
 */
class PassHeadingComboViewHolder(
    context: Context,
    binding: TwoTextBinding4
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This holder has no bind method, so it only shows what the inflated layout provides.
     */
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
        ): PassHeadingComboViewHolder {
            // attachToRoot is false so RecyclerView can add the view itself.
            val binding = DataBindingUtil.inflate<TwoTextBinding4>(
                inflater,
                R.layout.new_testbook_pass_heading_combo,
                viewGroup,
                false
            )
            // The context is passed in but not kept by the holder.
            return PassHeadingComboViewHolder(
                context,
                binding
            )
        }
    }
}
