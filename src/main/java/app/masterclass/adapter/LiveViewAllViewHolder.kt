/*
 * Binds the header row of a dashboard section of live classes: the companion inflates the row
 * through data binding, and bind fills the heading, label, view-all link, icon and description
 * from one SectionLabelName. Each text and image choice branches on the item's isSkillCourse flag,
 * so a skill-course section differs from any other section only through that flag.
 */
package app.masterclass.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.masterclass.R
import app.masterclass.databinding.ItemLiveViewAllBinding
import masterclass.data.SectionLabelName
import app.image.UiUtils

class LiveViewAllViewHolder(
    context: Context,
    private val binding: ItemLiveViewAllBinding
) : RecyclerView.ViewHolder(binding.root) {
    var context: Context = context
        private set

    /**
     * Visibility is reset on every bind, so a recycled row never keeps a state from an earlier
     * item; liveText, viewAll and heading are string resource ids resolved through the stored
     * context, and the item's listener is attached to the view-all text as is.
     */
    fun bind(item: SectionLabelName): Unit {
        binding.ivCourseType.visibility = View.GONE
        binding.tvLiveText.visibility = View.VISIBLE
        binding.tvHeading.visibility = View.VISIBLE
        binding.tvLiveText.setText(context.getString(item.liveText))
        binding.tvViewAll.setText(context.getString(item.viewAll))
        binding.tvViewAll.setOnClickListener(item.listener)
        if (item.isSkillCourse) {
            binding.tvHeading.setText(context.getString(com.dornerio.tbapp.resource_module.R.string.live_class_skill_title))
        } else {
            binding.tvHeading.setText(context.getString(item.heading))
        }
        // The skill flag picks argument 1 for UiUtils.getCourseTypeIcon and 0 for any other
        // section.
        val resId = if (item.isSkillCourse) {
            UiUtils.getCourseTypeIcon(1)
        } else {
            UiUtils.getCourseTypeIcon(0)
        }
        val icon: Drawable? = ContextCompat.getDrawable(binding.root.context, resId)
        binding.ivCourseType.setImageDrawable(icon)
        // Skill sections show a fixed string resource; others show simpleTitleText from the
        // RemoteConfigManager singleton, read afresh on each bind.
        val text = if (item.isSkillCourse) {
            binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.live_class_component_description)
        } else {
            RemoteConfigManager.getInstance().simpleTitleText
        }
        binding.tvDescription.setText(text)
    }

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.item_live_view_all_for_dashboard

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LiveViewAllViewHolder {
            val binding: ItemLiveViewAllBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                parent, false
            )
            return LiveViewAllViewHolder(context, binding)
        }
    }
}
