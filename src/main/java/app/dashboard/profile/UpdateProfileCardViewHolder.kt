/*
 * Shows a profile-strength header with a progress bar, above a horizontal list of cards for the
 * profile fields that are still missing. bind must resolve the shared dashboard view model first,
 * because both observing and updating read it. It then registers the observer, builds the card
 * list from the item, picks the background and computes the strength. The result is written to the
 * shared coins LiveData, whose observer sets the same text and progress that updateProgress also
 * sets directly, so the header is right even before the observer fires.
 */
package app.dashboard.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import updateprofile.ProfileUnavailableDataAdapter
import app.dashboard.DashboardSharedViewModel
import app.dashboard2.ActivityViewModelProvider
import app.dashboard2.DashboardViewModel
import app.databinding5.ListLayoutBinding
import app.pass.notice.GlideImages
import decorations.LastItemSpacingDecoration
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.tbapp.models.updateprofile.UpdateProfileItemData

class UpdateProfileCardViewHolder(private val binding: ListLayoutBinding,
                                  private val lifecycle: Lifecycle) :
    RecyclerView.ViewHolder(binding.root) {
    private lateinit var adapter: ProfileUnavailableDataAdapter
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    /**
     * Created once per holder, so the same instance can be removed and added again on each bind.
     */
    private val profileStrengthObserver = Observer<Int> { profileStrength ->
        binding.listTitle.text="${profileStrength}%"
        binding.listProgress.progress=profileStrength
    }
    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, lifecycle: Lifecycle): UpdateProfileCardViewHolder {
            val binding = DataBindingUtil.inflate<ListLayoutBinding>(inflater, layoutRes, viewGroup, false)
            return UpdateProfileCardViewHolder(binding!!, lifecycle)
        }

        val layoutRes: Int
            get() = R.layout.update_cards_dashboard_layout

    }

    // Sums the weight of every profile field that is still missing
    private fun calculateProfileStrength(unavailableDataList: MutableList<String>?): Int {
        // Keys missing from the table add nothing, and a repeated key adds its weight again; the
        // seven weights total 100, so a list holding each key once gives 100 and a null list gives
        // 0.
        var strength = 0
        unavailableDataList?.forEach { item ->
            when (item) {
                "mobile_verified" -> strength += 10
                "profile_image" -> strength += 10
                "category" -> strength += 15
                "degrees" -> strength += 20
                "mobile" -> strength += 20
                "dob" -> strength += 10
                "pincode" -> strength += 15
            }
        }
        return strength
    }

    private fun setupCards(data: UpdateProfileItemData) {
        // A new adapter is built on every bind from the item's missing-field list and the holder's
        // lifecycle.
        adapter = ProfileUnavailableDataAdapter(lifecycle, data.unavailableDataList)
        binding.listRecycler.layoutManager = LinearLayoutManager(binding.root.context,RecyclerView.HORIZONTAL, false)
        // The decoration is added only once, so a holder bound more than once keeps a single
        // spacing decoration.
        if (binding.listRecycler.itemDecorationCount == 0) {
            binding.listRecycler.addItemDecoration(LastItemSpacingDecoration(itemView.context))
        }
        binding.listRecycler.adapter = adapter

    }

    /**
     * The context must be an AppCompatActivity and a HomeScreenView, or a cast fails.
     */
    private fun initViewModel(context: Context) {
        val dashboardViewModel = ViewModelProvider(context as AppCompatActivity)[DashboardViewModel::class.java]
        dashboardSharedViewModel = ActivityViewModelProvider
            .getViewModel(context as HomeScreenView)
    }
    private fun observeProfileStrength(context: Context) {
        // Each holder keeps one observer; it is removed before registering again on bind and
        // stays until the activity's lifecycle ends.
        dashboardSharedViewModel.coins.removeObserver(profileStrengthObserver)
        dashboardSharedViewModel.coins.observe((context as LifecycleOwner), profileStrengthObserver)
    }
    private fun updateProgressBackground() {
        if (GlideImages.isFlagEnabled()) {
            binding.listEmptyView.setBackgroundResource(R.drawable.bg_profile_strength_dark)
        }else {
            binding.listEmptyView.setBackgroundResource(R.drawable.bg_profile_strength_light)
        }
    }
    private fun updateProgress(data: UpdateProfileItemData) {


        val progress =  calculateProfileStrength(data.unavailableDataList.toMutableList())
        // Strength is what remains of 100 after the missing weights: with category and degrees
        // missing, 15 + 20 = 35, which gives 65%.
        val profileStrength = 100-progress
        // Assigning coins notifies every holder's observer that is registered and active, so every
        // header observing this view model shows this value.
        dashboardSharedViewModel.coins.value=profileStrength
        binding.listProgress.progress =profileStrength
        binding.listTitle.text="${profileStrength}%"
    }
    fun bind(item: UpdateProfileItemData) {
        val context = itemView.context
        initViewModel(context)
        observeProfileStrength(context)
        setupCards(item)
        updateProgressBackground()
        updateProgress(item)

    }
}
