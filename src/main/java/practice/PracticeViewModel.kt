/*
 * Loads practice courses from PracticeRepo and publishes each stage as a RequestResult in result,
 * which the fragment observes.
 */
package practice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PracticeRepo
import kotlinx.coroutines.launch

class PracticeViewModel(context: Context, val repo : PracticeRepo) : ViewModel() {
       val  result = MutableLiveData<RequestResult<Any?>>()



    fun fetchPracticeCourses() {

        // viewModelScope runs on the main thread and is cancelled when the view model is cleared,
        // so the LiveData value can be set directly.
        viewModelScope.launch {
            try {


                result.value = RequestResult.Loading(Unit)

                val res = repo.getPracticeCoursesResponse()

                result.value = RequestResult.Success(res)

            } catch (e: Exception) {

                e.printStackTrace()

                // Any exception from the repository call becomes an Error result holding that
                // exception.
                result.value = RequestResult.Error(e)
            }
        }
    }

}
