package norrario.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.Callback
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import kotlinx.coroutines.launch

/**
 * Shared by a saved-items screen (videos, lessons) and its chapter filter sheet: the chapters of
 * the subject, the chapter ids ticked in the sheet, and the flag the sheet raises when the
 * filters are applied.
 */
class SavedItemsSharedViewModel : ViewModel(), Callback {
    private val repository = SavedItemsRepo()
    private val savedItemFilters = MutableLiveData<RequestResult<Any>>()
    private val selectedFilters = MutableLiveData<MutableList<String>>(mutableListOf())
    private val applyFilters = MutableLiveData<Boolean>()

    // Raised when a screen closes its search, so its lists show the unfiltered items again.
    val searchReset = MutableLiveData<Boolean>()

    fun getSavedItemFilters(): MutableLiveData<RequestResult<Any>> {
        return savedItemFilters
    }

    fun getSelectedFilters(): MutableLiveData<MutableList<String>> {
        return selectedFilters
    }

    fun getApplyFilters(): MutableLiveData<Boolean> {
        return applyFilters
    }

    /**
     * Loads the chapters the student saved items under in this subject; chapters already in the
     * selection come back ticked.
     */
    fun fetchSavedItemFilters(subjectId: String, savedItemType: String) {
        viewModelScope.launch {
            savedItemFilters.setValue(RequestResult.Loading(""))
            try {
                val chapters = repository.getItemsSubjectChapters(subjectId, savedItemType)
                val selected = selectedFilters.getValue().orEmpty()
                chapters.forEach {
                    if (it is SavedItemChapter) {
                        it.selected = selected.contains(it.id)
                    }
                }
                savedItemFilters.setValue(RequestResult.Success(chapters))
            } catch (e: Exception) {
                e.printStackTrace()
                savedItemFilters.setValue(RequestResult.Error(e))
            }
        }
    }

    /** A chapter row was tapped in the sheet: its id joins the selection, or leaves it. */
    override fun onMessage(message: String) {
        val selected = selectedFilters.getValue() ?: mutableListOf()
        val isSelected = !selected.contains(message)
        if (isSelected) {
            selected.add(message)
        } else {
            selected.remove(message)
        }
        forEachChapter { if (it.id == message) it.selected = isSelected }
        selectedFilters.setValue(selected)
    }

    override fun onComplete() {
    }

    /** Unticks every chapter in the sheet and empties the selection. */
    fun clearAllFilters() {
        forEachChapter { it.selected = false }
        selectedFilters.setValue(mutableListOf())
        savedItemFilters.getValue()?.let { savedItemFilters.setValue(it) }
    }

    /** The screen closed its search: the chapter selection is emptied. */
    fun resetSearchState() {
        forEachChapter { it.selected = false }
        selectedFilters.setValue(mutableListOf())
    }

    /** The screen left its list: nothing stays selected for the next subject. */
    fun resetListState() {
        resetSearchState()
    }

    private fun forEachChapter(action: (SavedItemChapter) -> Unit) {
        val state = savedItemFilters.getValue()
        if (state is RequestResult.Success<*>) {
            (state.data as? List<*>)?.forEach {
                if (it is SavedItemChapter) action(it)
            }
        }
    }
}
