/*
 * Binds one plain drawer row: its label, icon, selection highlight and an optional title text, and
 * sends taps to onRowClick with the row's label. Views are recycled, so every bind sets the
 * background, icon tint and text colors for both the selected and unselected states, and decides
 * titleText visibility per label.
 */
package drawer

import android.content.Context
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.NavDrawerItemBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.models.DrawerListItemData
import com.dornerio.tbapp.resource_module.R

class DrawerItemViewHolder(
    private val binding: NavDrawerItemBinding,
    private val context: Context,
    private val itemClickListener: DrawerAdapter.ItemClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Title colors taken from the inflated layout once, so the pass and language rows can undo the
     * orange set on the refer-and-earn row.
     */
    private val defaultTitleColors = binding.titleText.textColors

    private fun setRowClickListener(view: View, data: DrawerListItemData) {
        view.setOnClickListener { itemClickListener.onRowClick(data.label) }
    }

    fun bind(data: DrawerListItemData) {
        binding.subtitleText.text = data.label

        binding.iconImage.setImageResource(data.resId)

        // Selected rows use the filled icon. Theme value 1 picks one background and tint pair, and
        // any other value picks the other.
        if (data.isSelected) {
            binding.iconImage.setImageResource(data.resIdForFilled)
            if(AppPreferences.getTheme() == 1){
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_1B2744))
                binding.iconImage.setColorFilter(ContextCompat.getColor(context,R.color.dark_informative),
                    PorterDuff.Mode.SRC_IN)
                binding.subtitleText.setTextColor(ContextCompat.getColor(context,R.color.dark_informative))
            }else{
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.blue_eafofe))
                binding.iconImage.setColorFilter(ContextCompat.getColor(context,R.color.dark_grey),
                    PorterDuff.Mode.SRC_IN)
                binding.subtitleText.setTextColor(ContextCompat.getColor(context,R.color.dark_grey))
            }

        } else {
            // Unselected rows take draweritems_color from the theme for text and icon, falling
            // back to 0 if it cannot be resolved, and they clear any background left from a
            // selected row.
            binding.iconImage.setImageResource(data.resId)

            val value = TypedValue()
            val resolvedColor = IntArray(1)
            resolvedColor[0] = R.attr.draweritems_color

            // The TypedArray must be recycled after reading, which the next lines do.
            val typedArray = context.obtainStyledAttributes(value.data, resolvedColor)
            val colorCode = typedArray.getColor(0, 0)
            typedArray.recycle()

            binding.subtitleText.setTextColor(colorCode)
            binding.iconImage.setColorFilter(colorCode,
                PorterDuff.Mode.SRC_IN)
            binding.rootLayout.setBackgroundResource(0)
        }

        // Each branch sets the titleText visibility itself, since recycled views keep the
        // visibility of their previous row.
        when (data.label) {
            // The pass row shows its expiry text only when it is set, for example "7 " plus the
            // days-left string from updatePassExpiry.
            context.getString(R.string.dash_title_pass) -> {
                if (data.passExpiryDays.isNullOrBlank()) {
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.setTextColor(defaultTitleColors)
                    binding.titleText.text = data.passExpiryDays.toString()
                }
            }

            // The refer-and-earn row always shows text and falls back to the start-earning string
            // when referEarn is null.
            context.getString(R.string.dash_title_refer_earn) -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.setTextColor(context.resources.getColor(R.color.light_orange))
                binding.titleText.text = data.referEarn ?: context.getString(R.string.dash_title_start_earning)

            }
            context.getString(R.string.dash_title_language) -> {
                binding.titleText.visibility = View.VISIBLE
                binding.titleText.setTextColor(defaultTitleColors)
                binding.titleText.text = data.selectedLanguage
            }
            else -> binding.titleText.visibility = View.GONE
        }
        // Reattached on every bind so that a recycled view reports the label of the row it now
        // shows.
        setRowClickListener(binding.rootLayout, data)
    }

}
