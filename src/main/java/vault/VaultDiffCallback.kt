/*
 * Tells ListAdapter which old and new vault entries are the same entry. Only two equal
 * LandingScreenSearch items count as the same; every other pair is treated as a removal plus an
 * insertion.
 */
package vault

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch

class VaultDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if(oldItem is LandingScreenSearch && newItem is LandingScreenSearch){
            oldItem == newItem
        }else if (oldItem is VaultGridParent && newItem is VaultGridParent){
            false
        } else if (oldItem is SavedItemData && newItem is SavedItemData){
           false
        }else{
            false
        }
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted, so in practice only the
     * search bar reaches it, and true there means it is not rebound.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is LandingScreenSearch && newItem is LandingScreenSearch) {
            true
        } else if (oldItem is VaultGridParent && newItem is VaultGridParent) {
            true
        } else if (oldItem is SavedItemData && newItem is SavedItemData){
            oldItem.id == newItem.id
        } else {
            false
        }
    }
}
