/*
 * Holds the state of a report-a-question screen: it fetches report options, tracks which options
 * the user has selected, uploads an optional screenshot and posts the report. Fetch and post
 * results go out through LiveData as Loading, then Success or Error, from coroutines in
 * viewModelScope. The screenshot URL and module type are stored and reused by later calls. A
 * screenshot is only included if its upload finishes before postReportedQuestion runs.
 */
package reportquestion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ASMTestRepo
import kotlinx.coroutines.launch
import listeners.ReportQuestionListener
import app.image.ImageUtils

class ReportQuestionViewModel : ViewModel(), ReportQuestionListener {

    val repository: ASMTestRepo = ASMTestRepo()
    val questionDataResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Ordered list of selected option values; it stays null until the first toggle or
     * onReportQuestionData call.
     */
    val selectedOptions = MutableLiveData<MutableList<String>>()
    val postResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Stays empty until a postScreenshot call succeeds, and is sent with every report.
     */
    var imageUrl = ""
        private set
    private var moduleType = ""

    fun getSelectedOptionsString(): String {
        var report = ""
        selectedOptions.value?.forEach {
            report += "${it}|"
        }
        // Each option is appended with a trailing separator, which is then cut off, e.g. ["A","B"]
        // gives "A|B|" and then "A|B".
        return report.subSequence(0, report.length - 1).toString()
    }

    // Repeats the given value once per selected option, joined with "|"
    private fun joinSelectedOptions(separator: String): String {
        // With two selected options and "x", this builds "x|x|" and trims it to "x|x", so the
        // result lines up one-to-one with getSelectedOptionsString.
        var report = ""
        selectedOptions.value?.forEach {
            report += "${separator}|"
        }
        return report.subSequence(0, report.length - 1).toString()
    }

    fun setModuleType(type: String) {
        moduleType = type
    }

    fun getReportQuestionData(testSeriesReportQuestionData: ReportQuestionData? = null, moduleType: String) {
        viewModelScope.launch {
            try {
                questionDataResult.value = RequestResult.Loading("")
                // Stores the module type so that later onReportQuestionData calls refetch with the
                // same type.
                setModuleType(moduleType)
                val output = repository.getReportOptions(testSeriesReportQuestionData, moduleType)
                questionDataResult.value = RequestResult.Success(output)
            } catch (exception: Exception) {
                exception.printStackTrace()
                questionDataResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun postReportedQuestion(questionId: String, value: String, language: String, testId: String, type: String, questionNumber: Int) {
        viewModelScope.launch {
            try {
                postResult.value = RequestResult.Loading("")
                // Reads selectedOptions and imageUrl at launch time, so selections or uploads made
                // afterwards do not affect this request.
                val response = repository.postReportedQuestion(getSelectedOptionsString(), language, questionId, joinSelectedOptions(value), testId, type, imageUrl, questionNumber)
                postResult.value = RequestResult.Success(response)
            } catch (exception: Exception) {
                exception.printStackTrace()
                postResult.value = RequestResult.Error(exception)
            }
        }
    }

    fun postScreenshot(imagePath: String) {
        viewModelScope.launch {
            try {
                val requestFile = ImageUtils.instance.toImagePart(imagePath)
                val response = repository.postScreenshot(requestFile)
                storeImageUrl(response)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun storeImageUrl(response: UploadImageResponse) {
        imageUrl = response.imageUrl.url
    }

    override fun onReportQuestionData(data: ReportQuestionData) {
        getReportQuestionData(data, moduleType)
        val currentList = selectedOptions.value
        val list = mutableListOf<String>()
        // Replaces the whole selection with one entry: if the first selected value equals
        // data.englishValue it becomes "", otherwise it becomes that value; e.g. ["Wrong answer"]
        // with englishValue "Wrong answer" gives [""].
        val currentIssue = currentList?.firstOrNull() ?: ""
        if (currentIssue == data.englishValue) list.add("") else list.add(data.englishValue)
        selectedOptions.value = list
    }

    override fun onOptionToggled(optionValue: String) {
        var list: MutableList<String> = ArrayList()
        // An option that is already present is removed from the list in place. The same instance
        // is then set again so that observers are notified.
        if (selectedOptions.value != null && selectedOptions.value!!.contains(optionValue)) {
            val currentList = selectedOptions.value!!
            currentList.remove(optionValue)
            selectedOptions.value = currentList
            return
        }
        // A missing option is appended to the existing list, or to a new list if none exists yet.
        selectedOptions.value?.let { list = it }
        list.add(optionValue)
        selectedOptions.value = list
    }

}
