/*
 * Binds a section header row: its title, text style, an optional container and an optional
 * call-to-action label. Tapping the call to action posts a SectionTitle2Clicked event on the
 * default EventBus instead of calling a listener directly.
 */
package app.onboarding.target

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.SectionHeaderBaseBinding
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.ui.R
import de.greenrobot.event.EventBus

class SectionTitleViewHolder(
    val context: Context,
    val binding: SectionHeaderBaseBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A cta of null or -1 means the row has no action. In that case the label is hidden and its
     * listener cleared, so a recycled row cannot fire a stale click. Any other value is used as a
     * string resource id for the label text.
     */
    private fun bindCta(data: SectionTitleViewType2) {
        if (data.cta == null || data.cta == -1) {
            binding.viewAllTv.visibility = View.GONE
            binding.viewAllTv.setOnClickListener(null)
        } else {
            binding.viewAllTv.visibility = View.VISIBLE
            data.cta?.let { binding.viewAllTv.text = context.getString(it) }
            binding.viewAllTv.setOnClickListener { onCtaClicked(data, it) }
        }
    }

    /**
     * Whichever subscriber is registered on the default EventBus gets the clicked row's data. This
     * holder keeps no reference to that subscriber.
     */
    private fun onCtaClicked(viewType2: SectionTitleViewType2, it: View) {
        EventBus.getDefault().post(SectionTitle2Clicked(viewType2))
    }

    fun bind(viewType2: SectionTitleViewType2) {
        // the container is shown only for the aldeRen type
        if(viewType2.type == "aldeRen"){
            binding.container.visibility = View.VISIBLE
        }else{
            binding.container.visibility = View.GONE
        }
        //this is used to append the exam name to the title.
        if (viewType2.appStringResId != null && viewType2.appStringResId == com.dornerio.tbapp.resource_module.R.string.no_search_results) {
            // Example: a title "No results" with examName "SSC CGL" shows "No results in SSC CGL".
            binding.titleTv.text = viewType2.getTitle(context) + " in " + viewType2.examName
        } else {
            binding.titleTv.text = viewType2.getTitle(context)
        }
        // setTextAppearance(int) needs API 23, so older devices use the deprecated overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.titleTv.setTextAppearance(context, viewType2.textStyle)
        } else {
            binding.titleTv.setTextAppearance(viewType2.textStyle)
        }
        bindCta(viewType2)
    }

    companion object Factory {
        val layoutId = R.layout.exam_item_section_title

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SectionTitleViewHolder {
            val dataBinding = DataBindingUtil.inflate<SectionHeaderBaseBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return SectionTitleViewHolder(context, dataBinding)
        }
    }
}
