/*
 * A RecyclerView row that shows one section heading. create inflates the title layout without
 * attaching it, and bindTitle resolves the SectionTitle's string resource through the context
 * passed at creation.
 */
package app.testseries4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import section.SectionTitle
import unnamed.SectionTitleBaseBinding

class SectionTitleViewHolder(
    private val context: Context,
    private val binding: SectionTitleBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(sectionTitle: SectionTitle) {
        // titleResId must be a valid string resource, because getString throws on an unknown id.
        binding.titleText.text = context.getString(sectionTitle.titleResId)
    }

    companion object {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SectionTitleViewHolder {

            // attachToParent is false because RecyclerView attaches rows itself when it lays them
            // out.
            val binding = DataBindingUtil.inflate<SectionTitleBaseBinding>(
                inflater,
                R.layout.test_series_item_section_title,
                viewGroup,
                false
            )

            return SectionTitleViewHolder(context, binding)
        }
    }


}
