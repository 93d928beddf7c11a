/*
 * Holds the state for a category screen. Each of the three fetch methods runs a repository call in
 * viewModelScope and publishes Loading, then Success or Error, to its own LiveData. The alias
 * properties lower down return those same LiveData objects, so observers of either name get the
 * same stream. The header load also fills categoryGroups and superGroupCategory. The row edits
 * (saveSelectedCategory, selectTopCategory) then change those lists in place.
 */
package moreCategories

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding2.OnboardingRepo
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.TargetCategoryItem
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamSelectionRepo
import kotlinx.coroutines.launch

/**
 * View model for Category
 */
class CategoryViewModel constructor(private val resources: Resources) : ViewModel() {

    /**
     * All three fetch methods run their requests through this repository, which is built from the
     * injected Resources.
     */
    val repository = OnboardingRepo(resources)
    private val repo = ExamSelectionRepo()
    val allTargetsResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val targetsByGroupResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val headerDataResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Only fetchHeaderData replaces this object. The row edits below change its two lists in
     * place, so any other holder of the same object sees those changes.
     */
    var categoryGroups: TargetGroupItemsViewType = TargetGroupItemsViewType(ArrayList(), ArrayList())
    val topCategory: MutableLiveData<TargetCategoryItem> = MutableLiveData(TargetCategoryItem("", "", true))
    val selectedCategory: MutableLiveData<TargetCategoryItem> = MutableLiveData()
    var superGroupCategory: TargetSuperGroup.Data.TargetCategory? = null

    fun fetchAllTargets(examCategory: OnboardingCategoryClickedEvent) {
        viewModelScope.launch {
            try {
                // Loading is set before the call starts. viewModelScope runs on the main thread,
                // so it can assign value directly instead of using postValue.
                allTargetsResult.value = RequestResult.Loading("Loading")
                allTargetsResult.value = RequestResult.Success(repository.getCategoryExamsResponse(examCategory))
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the repository call ends this stream in Error instead of
                // escaping the coroutine.
                allTargetsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchHeaderData(tsgId: String,type: OnboardingCategoryClickedEvent.Companion.ExamType) {
        viewModelScope.launch {
            try {
                headerDataResult.value = RequestResult.Loading("Loading")
                val result = repository.getHeaderData(tsgId,type)
                // If the response has no group data, the previous categoryGroups is kept.
                result.targetGroupData?.let {
                    categoryGroups = it
                }
                // Unlike categoryGroups, this is overwritten even when the response holds null.
                superGroupCategory = result.targetSupergroupDetails
                // Success carries only result.items. Callers reach the groups through
                // getCategoryData.
                headerDataResult.value = RequestResult.Success(result.items)
            } catch (e: Exception) {
                e.printStackTrace()
                headerDataResult.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchTargetsByGroup(item: TargetCategoryItem?, superGroupID: String,superGroupName: String,type: OnboardingCategoryClickedEvent.Companion.ExamType?) {
        viewModelScope.launch {
            try {
                targetsByGroupResult.value = RequestResult.Loading("Loading")
                targetsByGroupResult.value = RequestResult.Success(repository.getTargetsByGroup(item,superGroupID,superGroupName,type))
            } catch (e: Exception) {
                e.printStackTrace()
                targetsByGroupResult.value = RequestResult.Error(e)
            }
        }
    }

    fun removeFromMoreCategory(categoryItem: TargetCategoryItem) {

        if (categoryGroups.moreCategory.contains(categoryItem)) {
            categoryGroups.moreCategory.remove(categoryItem)
        }
        // This size check runs whether or not the item was found in the more list.
        if (categoryGroups.moreCategory.size == 0) {
            // Nothing left in the more list, so drop the last main entry
            categoryGroups.mainCategory.removeLast()
        }
    }

    fun addToMainCategory(categoryItem: TargetCategoryItem) {

        // Duplicates are skipped. Inserting at size - 1 keeps the current last entry last: with
        // main [A, B, More], adding C gives [A, B, C, More].
        if (!categoryGroups.mainCategory.contains(categoryItem)) {
            categoryGroups.mainCategory.add(categoryGroups.mainCategory.size - 1, categoryItem)
        }
    }

    fun selectTopCategory() {

        // If the main list is empty, topCategory keeps its current value.
        if (categoryGroups.mainCategory.size > 0) {
            topCategory.value = categoryGroups.mainCategory[0]
        }
    }

    /** The exam list of the clicked super group (published by loadExams). */
    val examSelectionResult: MutableLiveData<RequestResult<Any>> get() = allTargetsResult

    /** The targets of the category chosen in the group row (published by onCategoryClicked). */
    val searchResult: MutableLiveData<RequestResult<Any>> get() = targetsByGroupResult

    /** The group row of the super group's header (published by loadSuperGroup). */
    val horizontalResult: MutableLiveData<RequestResult<Any>> get() = headerDataResult

    /** A chip of the group row was tapped; the chips write the selection here. */
    val categoryItemClicked: MutableLiveData<TargetCategoryItem> get() = selectedCategory

    /** A category was chosen in the more-categories sheet. */
    val categorySelected: MutableLiveData<TargetCategoryItem> = MutableLiveData()

    /**
     * loadExams stores the event here so that refreshExams can repeat the same request. Until
     * loadExams has run once, refreshExams does nothing.
     */
    private var lastEvent: OnboardingCategoryClickedEvent? = null

    fun loadExams(event: OnboardingCategoryClickedEvent) {
        lastEvent = event
        fetchAllTargets(event)
    }

    /** Loads the exam list of the last loaded super group again. */
    fun refreshExams() {
        lastEvent?.let { fetchAllTargets(it) }
    }

    fun loadSuperGroup(superGroupID: String, type: OnboardingCategoryClickedEvent.Companion.ExamType) {
        fetchHeaderData(superGroupID, type)
    }

    fun onCategoryClicked(item: TargetCategoryItem?, superGroupID: String, superGroupName: String, type: OnboardingCategoryClickedEvent.Companion.ExamType?) {
        fetchTargetsByGroup(item, superGroupID, superGroupName, type)
    }

    fun getCategoryData(): TargetGroupItemsViewType = categoryGroups

    /**
     * The superGroupCategory property already compiles to a JVM getter named
     * getSuperGroupCategory. Without JvmName the two signatures would clash.
     */
    @JvmName("superGroupCategoryOfPage")
    fun getSuperGroupCategory(): TargetSuperGroup.Data.TargetCategory? = superGroupCategory

    /**
     * Same reason as above: the selectedCategory property already produces a getSelectedCategory
     * getter.
     */
    @JvmName("selectedCategoryLiveData")
    fun getSelectedCategory(): MutableLiveData<TargetCategoryItem> = selectedCategory

    fun clearSelectedCategory() {
        // categoryItemClicked is the same object, so observers of either name receive null here
        // and must handle it.
        selectedCategory.value = null
    }

    /** Moves a category chosen in the sheet into the group row, before its "View More" entry. */
    fun saveSelectedCategory(categoryItem: TargetCategoryItem) {
        // Adding comes first, so removing the last more item drops the entry kept behind the new
        // one. Example: main [A, More] and more [C] become main [A, C, More], then [A, C].
        addToMainCategory(categoryItem)
        removeFromMoreCategory(categoryItem)
    }

    /** Keeps the chosen category as the row's top category. */
    fun recordCategoryItem(categoryItem: TargetCategoryItem) {
        topCategory.value = categoryItem
    }
}
