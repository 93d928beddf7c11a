/*
 * Holds onboarding content loaded once from the provider at construction, plus a dismissed flag
 * the UI can observe; dismiss only ever sets that flag to true.
 */
package select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.OnBoardingItemsProvider

class OnBoardingViewModel(onBoardingRepo: OnBoardingItemsProvider) : ViewModel() {

    val onboardingItems = MutableLiveData<List<Any>>()

    val dismissed = MutableLiveData<Boolean>()

    init {
        onboardingItems.value = onBoardingRepo.getOnBoardingItems()
    }

    fun dismiss(){
        dismissed.value = true
    }

}
