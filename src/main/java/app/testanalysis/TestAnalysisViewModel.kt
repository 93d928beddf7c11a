/*
 * Holds the test analysis state as LiveData fields that screens set and observe: selected chapter,
 * chapter details, question, index, subject, category, url and clicked section. fetchEntityDetails
 * loads course entity details in viewModelScope and posts either the response or the caught
 * exception to requestResultLiveData. addSelectedChapter and removeSelectedChapter keep
 * selectedChapters free of duplicates.
 */
package app.testanalysis

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.listeners.pass.CouponItemListener
import app.solutions.section.SectionClickListener
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.models.tests.leaderboard.SectionViewData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRequestBuilder
import kotlinx.coroutines.launch

class TestAnalysisViewModel : ViewModel(), CouponItemListener, SectionClickListener {

  private var repository = CourseRequestBuilder()
  val chapterDetailsLiveData = MutableLiveData<ChapterDetailsItem>()
  val selectedChapterLiveData = MutableLiveData<ChapterDetailsItem>()
  val selectedIndexLiveData = MutableLiveData<Int>()
  val subjectLiveData = MutableLiveData<String>()
  val categoryLiveData = MutableLiveData<String>()

  /**
   * Receives RequestResult.Success wrapping the CourseModuleResponse, or RequestResult.Error
   * wrapping the exception.
   */
  val requestResultLiveData = MutableLiveData<RequestResult<Any>>()

 /**
  * The setter is private, but the getter returns the mutable list itself, so callers can still
  * change its contents.
  */
 var selectedChapters: MutableList<ChapterDetailsItem> = mutableListOf()
   private set
  var chipText : String = ""
  val questionLiveData = MutableLiveData<ChapterQuestionItem>()
  val urlLiveData = MutableLiveData<String>()

    /**
     * The private setter keeps this LiveData instance fixed, so observers stay attached to the
     * same object.
     */
    var sectionLiveData = MutableLiveData<SectionViewData>()
        private set

    fun setSelectedChapter(chapterDetailsItem: ChapterDetailsItem) {
        selectedChapterLiveData.value = chapterDetailsItem
    }

  fun fetchEntityDetails(testId: String, courseId: String, projection: String) {
    // viewModelScope runs on the main thread, so setting value directly after the suspend call is
    // allowed. The job is cancelled when the view model is cleared.
    viewModelScope.launch {
      try {
        // The trailing argument is always passed as an empty string.
        val courseModuleResponse: CourseModuleResponse = repository.getCourseEntitySpecificResponse(
            courseId,
          testId,
          projection,
          "")
        requestResultLiveData.value = RequestResult.Success(courseModuleResponse)
      }catch (e: Exception) {
        requestResultLiveData.value = RequestResult.Error(e)
      }
    }
  }

  fun setCategory(selectedCategory: String) {
    categoryLiveData.value = selectedCategory
  }

  fun setUrl(url: String) {
    urlLiveData.value = url
  }

  fun setSubject(selectedCategory: String) {
    subjectLiveData.value = selectedCategory
  }

  fun setSelectedIndex(position: Int) {
    selectedIndexLiveData.value = position
  }

  fun setChapterDetails(chapterDetailsItem: ChapterDetailsItem) {
    chapterDetailsLiveData.value =chapterDetailsItem
  }

  fun setQuestion(chapterQuestionItem: ChapterQuestionItem) {
    questionLiveData.value = chapterQuestionItem
  }

  fun removeSelectedChapter(chapterDetailsItem: ChapterDetailsItem) {
 // Removing a chapter that is not in the list changes nothing.
 if(selectedChapters.contains(chapterDetailsItem))
   selectedChapters.remove(chapterDetailsItem)
  }

  fun addSelectedChapter(chapterDetailsItem: ChapterDetailsItem) {
    // Duplicates are judged by equals, so items that compare equal are stored once.
    if(!selectedChapters.contains(chapterDetailsItem))
      selectedChapters.add(chapterDetailsItem)
  }

  override fun onSectionClick(sectionId: String, index: Int) {
    // Bundles the id and index into one value, so observers receive both together.
    sectionLiveData.value = SectionViewData(sectionId, index)
  }

  override fun onCouponClick(view: View, coupon: TestPassCouponItem) {

  }

  override fun onCouponDelete(view: View, coupon: TestPassCouponItem) {

  }

}
