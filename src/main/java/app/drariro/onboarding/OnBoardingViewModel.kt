/*
 * Holds the onboarding list, read once from the items provider at creation, so observers that
 * register later receive the stored value when they become active.
 */
package app.drariro.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.OnBoardingItemsProvider

class OnBoardingViewModel(
    repo: OnBoardingItemsProvider
) : ViewModel() {

    private val listLiveData = MutableLiveData<List<Any>>()

    val items: MutableLiveData<List<Any>>
        get() = listLiveData

    init {
        listLiveData.value = repo.getOnBoardingItems()
    }

    val dismissSignal = MutableLiveData<Boolean>()
}
