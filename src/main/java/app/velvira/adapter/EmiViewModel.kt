/*
 * Loads EMI page data through the use case inside viewModelScope and posts each RequestResult to
 * one LiveData, which is null until a load finishes; a load that finishes later overwrites the
 * earlier result.
 */
package app.velvira.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.models.EMIPageModel as EmiPageModel
import com.dornerio.tbapp.network.RequestResult
import emi.usecase.EmiUseCase
import kotlinx.coroutines.launch

class EmiViewModel(
    private val emiUseCase: EmiUseCase
) : ViewModel() {
    var courseId: String = ""

    fun getFirstEmi(examId: String?, productId: String?, couponCode: String?) {
        viewModelScope.launch {
            // Null ids and a null coupon become empty strings, since the use case takes non-null
            // values.
            mutableResult.value = emiUseCase.getEmiDetails(examId = examId ?: "",
                productId = productId ?: "", couponCode = couponCode ?: "")
        }
    }

    fun getStudentEmi(courseId: String) {
        viewModelScope.launch {
            mutableResult.value = emiUseCase.getEmiDetailsById(courseId)
        }
    }

    private val mutableResult = MutableLiveData<RequestResult<EmiPageModel>?>(null)
    val result: LiveData<RequestResult<EmiPageModel>?> = mutableResult


}
