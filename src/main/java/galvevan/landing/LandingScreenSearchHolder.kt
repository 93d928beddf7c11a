/*
 * Shows a search card row whose hint comes from LandingScreenSearch and which opens the search
 * screen when tapped. bind sets the hint and a click listener, and the listener goes through
 * onSearchClick to openSearch. openSearch checks the search's action and network state before
 * starting GalveVanSearchActivity with a fade transition on the given activity. Without a network
 * it shows a short toast instead.
 */
package galvevan.landing

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R as ResourceR
import unnamed.SearchBaseBinding

class LandingScreenSearchHolder(
        private val binding: SearchBaseBinding,
        fragmentManager: FragmentManager,
        private val activity: Activity
    ): RecyclerView.ViewHolder(binding.root) {

        /**
         * Only action 1 does anything; any other action value makes the tap do nothing. The
         * context is taken from the bound root view, so it is the one the row was inflated with.
         */
        private fun openSearch(search: LandingScreenSearch) {
            val context = binding.root.context
            when(search.action){
                1 -> {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        GalveVanSearchActivity.start(context, "study_tab_page")
                        // Called right after the start call so the fade animations replace the
                        // default transition for the screen just launched from this activity.
                        activity.overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
                    } else {
                        Toast.makeText(
                            context,
                            context.getString(ResourceR.string.no_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
            }
        }

        private fun onSearchClick(holder: LandingScreenSearchHolder, search: LandingScreenSearch, it: View) {
            holder.openSearch(search)
        }

        companion object {
            val layoutRes = R.layout.item_landing_screen_search

            fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup,
                fragmentManager: FragmentManager,
                activity:Activity
            ): LandingScreenSearchHolder {
                // attachToParent is false because RecyclerView adds the item view to the list
                // itself.
                val binding = DataBindingUtil.inflate<SearchBaseBinding>(inflater, layoutRes, viewGroup, false)
                return LandingScreenSearchHolder(
                    binding,
                    fragmentManager,
                    activity
                )
            }
        }

        fun bind(data: LandingScreenSearch){
            binding.apply {
                searchTitle.text = data.hint
                // The listener is replaced on each bind, so a recycled holder acts on the data it
                // currently shows rather than the item it was first bound to.
                searchCard.setOnClickListener {
                    onSearchClick(this@LandingScreenSearchHolder, data, it)
                }
            }

        }
    }
