/*
 * Binds one profile-completion card, chosen by a string key, into a shared button layout and wires
 * its button. bind first stores the activity's dashboard view model in the companion, because the
 * companion's click handlers and the mobile card read it from there. It then fills the title,
 * body, button and reward text for the key. The verify button either opens the mobile verification
 * dialog and moves the card to the end of the caller's list, or shows a toast when a number is
 * already stored; the other buttons only raise flags on the dashboard view model.
 */
package app.dashboard.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardSharedViewModel
import app.dashboard2.ActivityViewModelProvider
import app.dashboard2.DashboardViewModel
import app.databinding5.ButtonsBinding
import app.goalstate.AppPreferences
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.HomeScreenView
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import java.util.Collections
import app.image.ToastUtils

class ProfileCardViewHolder(private val binding: ButtonsBinding,
                            private val lifecycle: Lifecycle) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, lifecycle: Lifecycle): ProfileCardViewHolder {
            val binding = DataBindingUtil.inflate<ButtonsBinding>(inflater, layoutRes, viewGroup, false)
            return ProfileCardViewHolder(binding!!, lifecycle)
        }

        val layoutRes: Int
            get() = R.layout.profile_card_with_buttons

        private fun initSharedViewModel(dashboardSharedViewModel: DashboardSharedViewModel) {
        }

        /**
         * This lives in the companion, so every holder shares the last value assigned;
         * initViewModels must run before any handler or bindMobileVerifiedCard reads it.
         */
        private lateinit var dashboardViewModel: DashboardViewModel

        /**
         * The context must be both a HomeScreenView and an AppCompatActivity, or a cast fails;
         * ViewModelProvider returns the activity-scoped instance, so repeated binds get the same
         * view model.
         */
        private fun initViewModels(context: Context) {
            val dashboardSharedViewModel = ActivityViewModelProvider
                .getViewModel(context as HomeScreenView)
            initSharedViewModel(dashboardSharedViewModel)
            dashboardViewModel = ViewModelProvider(context as AppCompatActivity)[DashboardViewModel::class.java]
        }
        /**
         * An empty stored verified number means the card still applies, so the dialog is shown and
         * the card is pushed to the back of the list; otherwise only a toast is shown.
         */
        private fun onVerifyClick(holder: ProfileCardViewHolder, currentList: MutableList<String>, view: View) {

            if (AppPreferences.getVerifiedMobileNumber().isEmpty()) {

                holder.showMobileVerification()
                holder.moveItemToEnd(currentList)
            }else {
                ToastUtils.showToast(holder.itemView.context,holder.itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.mobile_already_verified))
            }
        }


        private fun onProfilePictureClick(view: View) {

            dashboardViewModel.getComingSoonFlagLiveData().value = true

        }

        /**
         * Raises the sponsored flag and then the coming-soon flag; assigning LiveData.value has to
         * happen on the main thread, where click callbacks run.
         */
        private fun onCategoryClick(view: View) {

            dashboardViewModel.getSponsoredFlagLiveData().value = true
            dashboardViewModel.getComingSoonFlagLiveData().value = true
        }
        private fun onDegreesClick(view: View) {

            dashboardViewModel.getSponsoredFlagLiveData().value = true
            dashboardViewModel.getComingSoonFlagLiveData().value = true

        }


    }

    fun bind(item: String, currentList: MutableList<String>) {
        val context = itemView.context
        Factory.initViewModels(context)

        // Any key not listed here leaves the text and button listener from the holder's previous
        // bind in place.
        when (item) {
            "profile_image" -> bindProfilePictureCard()
            "category" -> bindCategoryCard()
            "degrees" -> bindDegreesCard()
            "mobile_verified" -> bindMobileVerifiedCard(currentList)
        }
    }

    /**
     * Swaps this card with the last entry instead of shifting the others, then redraws the whole
     * adapter in both branches. Example: in a list of four, a card at position 1 trades places
     * with position 3; a card at position 3 does not move.
     */
    private fun moveItemToEnd(list: MutableList<String>) {
        val currentPosition = bindingAdapterPosition
        if (currentPosition < list.size - 1) {
            Collections.swap(list, currentPosition, list.size - 1)
                bindingAdapter?.notifyDataSetChanged()
        }else{
            bindingAdapter?.notifyDataSetChanged()
        }
    }
    private fun showMobileVerification() {
        MobileVerificationUtil.buildAndShowDialog(itemView.context,lifecycle,this.javaClass.simpleName,true,true,true)
    }

    private fun bindCategoryCard() {
        binding.titleText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.select_your_category)
        binding.textTwo.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.select_category_check_cut_off)
        binding.buttonThree.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add_category)
        // The percentage beside each card matches the weight that UpdateProfileCardViewHolder
        // gives the same key when it computes strength.
        binding.textOne.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 15%"

        // setOnClickListener replaces the listener from an earlier bind, so a recycled holder does
        // not keep a handler for another card.
        binding.buttonThree.setOnClickListener {
            onCategoryClick(it)
        }
    }


    private fun bindDegreesCard() {
        binding.titleText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.what_is_qualification)
        binding.textTwo.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add_education_learning_text)
        binding.buttonThree.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add_education)
        binding.textOne.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 20%"

        binding.buttonThree.setOnClickListener {
            onDegreesClick(it)
        }
    }

    private fun bindMobileVerifiedCard(currentList: MutableList<String>) {
        binding.titleText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_number)
        binding.textTwo.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_ongoing_text)
        binding.buttonThree.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.verify_now)
        binding.textOne.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 10%"

        // Clears the notice flag each time this card is bound.
        dashboardViewModel.getNoticeFlagLiveData().value=false
        binding.buttonThree.setOnClickListener {

            onVerifyClick(this, currentList, it)

        }
    }
    private fun bindProfilePictureCard() {
        binding.titleText.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.profile_picture)
        binding.textTwo.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upload_profile_personality_text)
        binding.buttonThree.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.upload_now)
        binding.textOne.text = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.add) + " 10%"

        binding.buttonThree.setOnClickListener {
            onProfilePictureClick(it)
        }
    }
}
