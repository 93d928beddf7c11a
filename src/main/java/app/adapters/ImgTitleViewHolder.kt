/*
 * Binds an ImgTitleViewAllModel into a title row with an optional heading, icon, view-more link,
 * free tag and chip. Each view's visibility follows whether its model field is set, while the icon
 * image comes from a theme attribute rather than from the model. The model supplies one listener,
 * and it serves both the chip and the view-more link.
 */
package app.adapters

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ChipLayoutBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel

class ImgTitleViewHolder(var context: Context, private val binding: ChipLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ImgTitleViewAllModel, isSkillLogoTitle: Boolean = false) {
        // A null text field, or an img of 0, means GONE, so hidden views take no space in the row.
        binding.tvTitle.visibility = if (item.heading != null) View.VISIBLE else View.GONE
        binding.ivTitle.visibility = if (item.img != 0) View.VISIBLE else View.GONE
        binding.tvViewMore.visibility = if (item.cta != null) View.VISIBLE else View.GONE
        binding.freeTestTv.visibility = if (item.freeTagVisible) View.VISIBLE else View.GONE
        binding.chipCta.visibility = if (item.chipCta != null) View.VISIBLE else View.GONE
        // isSkillLogoTitle picks which theme attribute supplies the icon; with the default of
        // false, tb_select_title is used.
        val attr = if (isSkillLogoTitle) com.dornerio.tbapp.resource_module.R.attr.tb_skill_logo_title else com.dornerio.tbapp.resource_module.R.attr.tb_select_title
        val typedValue = TypedValue()

        (context as Activity).theme.resolveAttribute(attr, typedValue, true)
        binding.ivTitle.setImageResource(typedValue.resourceId)
        binding.tvTitle.run { text = item.heading }
        binding.tvViewMore.run { text = item.cta }
        binding.chipCta.run { text = item.chipCta }
        // Both clickable views share item.listener, which can tell them apart only by the View
        // argument it receives.
        binding.chipCta.setOnClickListener(item.listener)
        binding.tvViewMore.setOnClickListener(item.listener)
    }

    companion object {

        val layoutRes = R.layout.item_img_title_view_all

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ImgTitleViewHolder {
            val binding = DataBindingUtil.inflate<ChipLayoutBinding>(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
            )
            return ImgTitleViewHolder(
                    context,
                    binding
            )
        }

        fun getLayoutId() = layoutRes
    }
}
