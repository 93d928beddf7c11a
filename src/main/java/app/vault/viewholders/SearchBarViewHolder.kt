package app.vault.viewholders

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.savedbinding.ItemSearchBarBinding
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.network.NetworkUtils as NetworkUtil
import com.dornerio.tbapp.saved_module.R
import de.greenrobot.event.EventBus

/**
 * fragmentManager and activity are constructor parameters only; they are not kept as properties
 * and bind never reads them.
 */
class SearchBarViewHolder(
    private val binding: ItemSearchBarBinding,
    fragmentManager: FragmentManager,
    activity: Activity
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val layoutId = R.layout.item_search_bar

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            activity: Activity
        ): SearchBarViewHolder {
            val binding = DataBindingUtil.inflate<ItemSearchBarBinding>(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )
            return SearchBarViewHolder(binding, fragmentManager, activity)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }

    fun bind(data: LandingScreenSearch) {
        binding.searchText.text = data.hint
        // The whole row is clickable, not only the hint text.
        binding.rootLayout.setOnClickListener { openSearch(data) }
    }

    private fun openSearch(data: LandingScreenSearch) {
        val context = binding.root.context

        // The search event is posted only while the network is available; offline, a short toast
        // is shown and nothing is posted.
        if (NetworkUtil.isNetworkAvailable(context))
            // Subscribers to OnSearchBarClick on the default EventBus handle the navigation, so
            // nothing needs to be opened here.
            EventBus.getDefault().post(EventVaultItem.OnSearchBarClick(data))
        else {
            Toast.makeText(
                context,
                context.getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
