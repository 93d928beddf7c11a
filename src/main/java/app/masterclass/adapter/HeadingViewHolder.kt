/*
 * Shows a section heading whose text and text appearance both come from resource ids in a
 * HeadingModel.
 */
package app.masterclass.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.HeadingBinding
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel

class HeadingViewHolder(
        var context: Context,
        private val binding: HeadingBinding
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * headingTitle is used as a string resource id and style as a style resource id.
     */
    fun bindHeading(item: HeadingModel) {
        binding.headingText.text=context.getString(item.headingTitle)
        // setTextAppearance(Int) exists from API 23 (M); older devices need the overload that also
        // takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.headingText.setTextAppearance(item.style)
        } else {
            binding.headingText.setTextAppearance(context, item.style)
        }
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.item_heading_holder

        /**
         * The view is inflated without attaching to parent, since RecyclerView attaches holder
         * views itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): HeadingViewHolder {
            val binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false) as HeadingBinding
            return HeadingViewHolder(context, binding)
        }

    }

}
