/*
 * Backs the navigation drawer list. Each DrawerListItemData row is shown by one of three view
 * holders, and the holder is chosen from the row's label. getItemViewType matches the label
 * against the theme and quick-links strings, and the create and bind methods dispatch on that
 * type. Selection and pass expiry text are stored in the item objects, so the adapter changes them
 * in place and calls notifyItemChanged for the rows it touches. Every holder reports user actions
 * through the one ItemClickListener.
 */
package drawer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.NavDrawerItemBinding
import app.databinding5.NavDrawerItemThemeBinding
import app.databinding5.QuickLinksBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.android.models.DrawerListItemData
import com.dornerio.tbapp.resource_module.R

class DrawerAdapter(
    val context: Context,
    private val itemClickListener: ItemClickListener,
) : ListAdapter<DrawerListItemData,
        RecyclerView.ViewHolder>(DrawerDiffCallback()) {

    /**
     * Receives the three kinds of row action: a quick-link URL, a plain row's label, and the theme
     * switch's new state.
     */
    interface ItemClickListener {
        fun onUrlClick(url: String)
        fun onRowClick(label: String)
        fun onToggled(value: Boolean)
    }

    companion object {
        /**
         * View type codes returned by getItemViewType; any label other than the theme and
         * quick-links titles maps to ITEM_VIEW.
         */
        const val ITEM_VIEW = 1
        const val THEME_VIEW_TYPE = 2
        const val QUICK_LINKS_VIEWTYPE = 3
    }

    /**
     * Moves the highlight to the first row with this label, and an unknown label changes nothing.
     * Example: the highlight is at index 2 and the label is found at 5, so row 2 is cleared, row 5
     * is set, and both are notified. Selecting the row that is already selected clears it, sets it
     * again and notifies it twice.
     */
    private fun selectByLabel(selectedString: String) {
        if (currentList.any { it.label == selectedString }) {
            val selectedIndex = currentList.indexOf(currentList.first { it.label == selectedString })
            var oldSelectedIndex = -1
            if (currentList.any { it.isSelected }) {
                oldSelectedIndex = currentList.indexOf(currentList.first { it.isSelected })
                currentList[oldSelectedIndex].isSelected = false
            }
            currentList[selectedIndex].isSelected = true
            if (oldSelectedIndex != -1) {
                notifyItemChanged(oldSelectedIndex)
            }
            notifyItemChanged(selectedIndex)
        }
    }

    fun clearSelection() {
        if (currentList.any { it.isSelected }) {
            val oldSelectedIndex = currentList.indexOf(currentList.first { it.isSelected })
            currentList[oldSelectedIndex].isSelected = false
            notifyItemChanged(oldSelectedIndex)
        }
    }
    /**
     * Requires a row labelled with the pass title, because first throws otherwise. For 7 it stores
     * "7 " plus the days-left string in the saved hamburger data and on the pass row, then rebinds
     * that row.
     */
    fun updatePassExpiry(passExpiryDays: Int) {
        val data = AppPreferences.getHamburgerData()
        data.data.pass = "$passExpiryDays ${context.resources.getString(R.string.dash_title_days_left)}"
        AppPreferences.saveHamburgerData(data)
        val deleteIndex = currentList.indexOf(currentList.first { it.label == context.getString(R.string.dash_title_pass) })

        val user = currentList.first { it.label == context.getString(R.string.dash_title_pass) }
        user.passExpiryDays = passExpiryDays.toString() + " ${context.resources.getString(R.string.dash_title_days_left)}"
        notifyItemChanged(deleteIndex)
    }

    /**
     * The label is looked up in whatever list is current when the 500 ms delay ends.
     */
    fun selectLater(selectedString: String) {
        // start after 500ms delay
        Handler(Looper.getMainLooper()).postDelayed({ selectByLabel(selectedString) }, 500)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position).label
        return if (getItem(position).label == context.resources.getString(R.string.dash_title_theme)) {
            THEME_VIEW_TYPE
        } else if (getItem(position).label == context.resources.getString(R.string.dash_title_quicklinks)) {
            QUICK_LINKS_VIEWTYPE
        }else{
            ITEM_VIEW
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DrawerItemViewHolder)
            holder.bind(getItem(position))
        else if (holder is SwitchViewHolder) {
            holder.bind(getItem(position))
        }else if(holder is QuickLinksViewHolder){
            holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            THEME_VIEW_TYPE -> {
                val binding = NavDrawerItemThemeBinding.inflate(layoutInflater, parent, false)
                SwitchViewHolder(binding, itemClickListener)
            }
            QUICK_LINKS_VIEWTYPE -> {
                val binding = QuickLinksBinding.inflate(layoutInflater, parent, false)
                QuickLinksViewHolder(binding,itemClickListener)
            }
            else -> {
                val binding = NavDrawerItemBinding.inflate(layoutInflater, parent, false)
                DrawerItemViewHolder(binding, context, itemClickListener)
            }
        }
    }

}
