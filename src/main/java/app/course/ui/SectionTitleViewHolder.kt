/*
 * Binds a section header: bind hides the container, sets the title text and its text style, then
 * bindCta shows or hides the "view all" label. Tapping that label posts a SectionTitle2Clicked
 * event with the view type on the default EventBus.
 */
package app.course.ui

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

    fun bind(viewType2: SectionTitleViewType2) {
        // The container is hidden on every bind, and nothing in this holder shows it again.
        binding.container.visibility = View.GONE
        binding.titleTv.text = viewType2.getTitle(context)

        // setTextAppearance(int) exists only from API 23, so older devices need the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.titleTv.setTextAppearance(context, viewType2.textStyle)
        } else {
            binding.titleTv.setTextAppearance(viewType2.textStyle)
        }

        bindCta(viewType2)
    }

    private fun bindCta(type: SectionTitleViewType2) {
        // A null cta or -1 hides the label, and the listener is cleared as well so a recycled row
        // does not post the previous item's event.
        if (type.cta == null || type?.cta == -1) {
            binding.viewAllTv.visibility = View.GONE
            binding.viewAllTv.setOnClickListener(null)
        } else {
            binding.viewAllTv.visibility = View.VISIBLE
            type.cta?.let {
                // cta is a string resource id, resolved against the holder's context.
                binding.viewAllTv.text = context.getString(it)
            }
            binding.viewAllTv.setOnClickListener { onCtaClick(type, it) }
        }
    }

    private fun onCtaClick(type: SectionTitleViewType2, view: View?) {
        EventBus.getDefault().post(SectionTitle2Clicked(type))
    }

    companion object {
        val layoutId: Int
            get() = LAYOUT_ID

        private val LAYOUT_ID = R.layout.exam_item_section_title

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): SectionTitleViewHolder {
            val binding: SectionHeaderBaseBinding =
                DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)

            return SectionTitleViewHolder(context, binding)
        }
    }
}
