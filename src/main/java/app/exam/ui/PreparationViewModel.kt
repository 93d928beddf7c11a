/*
 * Exposes the preparation list to the UI as RequestResult states and expands a section in place
 * when its view-all row is used. getPreparationList must succeed first, because insertSection
 * edits the cachedItems copy it stores.
 */
package app.exam.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class PreparationViewModel : ViewModel() {

    val repository = PreparationRepo()

    private val _resultLiveData = MutableLiveData<RequestResult<List<Any>>>()
    val resultLiveData: LiveData<RequestResult<List<Any>>>
        get() = _resultLiveData

    private var cachedItems: MutableList<Any>? = null

    fun getPreparationList(examId: String) {
        _resultLiveData.value = RequestResult.Loading(null)
        viewModelScope.launch {
            _resultLiveData.value = try {
                val list = repository.getPreparationList(examId)
                // A list with no sections, as returned when neither request gives items, is
                // reported as an error.
                if (list.isNullOrEmpty()) {
                    RequestResult.Error(Exception("No data"))
                } else {
                    cachedItems = list.toMutableList()
                    RequestResult.Success(list)
                }
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    fun insertSection(type: Int) {
        val viewAllModel = cachedItems?.find { it is ViewAllModel && it.type == type }
        val pos = cachedItems?.indexOf(viewAllModel)
        val items = if (type == 0) {
            repository.videoItems
        } else {
            repository.articleItems
        }
        // With no matching view-all row, indexOf(null) returns -1, so nothing changes.
        if (pos == -1) return
        // The first item replaces the view-all row and the rest go after it: with the row at 3 and
        // items a, b, c, a lands at 3, b at 4 and c at 5.
        items?.forEachIndexed { index, item ->
            if (index == 0) {
                cachedItems?.set(pos!!, item)
            } else {
                cachedItems?.add(pos!! + index, item)
            }
        }
        _resultLiveData.value = RequestResult.Success(cachedItems ?: return)
    }

}
