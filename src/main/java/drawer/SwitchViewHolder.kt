/*
 * Binds the theme row, whose switch is on when the stored theme is 1, and reports changes to the
 * switch through onToggled.
 */
package drawer

import androidx.recyclerview.widget.RecyclerView
import app.databinding5.NavDrawerItemThemeBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.models.DrawerListItemData

class SwitchViewHolder(
    private val binding: NavDrawerItemThemeBinding,
    private val itemClickListener: DrawerAdapter.ItemClickListener,
) : RecyclerView.ViewHolder(binding.root) {

    private fun setCheckListener() {
        binding.toggleSwitch.setOnCheckedChangeListener { button, isChecked ->
            itemClickListener.onToggled(isChecked)
        }
    }

    fun bind(data: DrawerListItemData) {

        binding.subtitleText.text = data.label
        binding.iconView.setImageResource(data.resId)
        // The listener is attached only after this line, so on a new holder setting the initial
        // state does not reach onToggled.
        binding.toggleSwitch.isChecked = AppPreferences.getTheme() == 1
        binding.titleText.text = if (binding.toggleSwitch.isChecked) "ON" else "OFF"

        setCheckListener()
    }
}
