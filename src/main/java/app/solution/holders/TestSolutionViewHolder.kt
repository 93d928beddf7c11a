/*
 * Binds one question's solution summary into a list card: a number badge coloured by result, the
 * question text, metadata, a bookmark icon and an optional speed icon. bind stores the item in
 * boundItem and wires three click handlers, each of which captures that item. Tapping the card may
 * log an analytics event and then passes the question id to the shared view model. Tapping the
 * speed icon opens a details dialog, and tapping the bookmark sends a save or remove request on an
 * IO thread. Results come back on the main thread, flip the item's isBookmarked flag, inform the
 * view model and redraw the icon only if the holder still shows that item.
 */
package app.solution.holders

import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import analytics.attributes.TestReportInfo
import app.databinding4.AbstractQuestionCardBinding
import app.image.ToastUtils
import app.solutions.TestSolutionSharedViewModel
import app.solutions.speed.SpeedDetailsDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.QuestionVisitedEvent
import com.dornerio.tbapp.models.norraRio.Entity
import com.dornerio.tbapp.models.norraRio.SaveQuestionResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseBody
import com.dornerio.tbapp.models.norraRio.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TestSolutionViewHolder(private val binding: AbstractQuestionCardBinding) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    /**
     * Each holder has its own repository, and both bookmark requests go through it.
     */
    private var repository = SavedItemsRepo()

    /**
     * Item from the latest bind. The bookmark callbacks compare it by identity because the holder
     * may have been rebound to another question before a request returns.
     */
    private var boundItem: TestSolutionQuestionItem? = null

    fun bind(
        testSolutionQuestionItem: TestSolutionQuestionItem,
        viewModel: TestSolutionSharedViewModel
    ) {
        boundItem = testSolutionQuestionItem
        if (testSolutionQuestionItem.isTipsAvailable) {
            binding.tipsFlashIv.visibility = View.VISIBLE
        } else {
            binding.tipsFlashIv.visibility = View.GONE
        }
        try {
            // Three-digit numbers get a smaller font so they fit the badge: "100" gives 10sp and
            // "99" gives 12sp. A quesNo that is not an integer throws here; the exception is
            // ignored and the size is left as it was.
            if (testSolutionQuestionItem.quesNo.toInt() > 99) {
                binding.questionNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            } else {
                binding.questionNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
        } catch (ignored: Exception) {
        }
        binding.questionNumberTv.setText(testSolutionQuestionItem.quesNo)
        setupRootClick(testSolutionQuestionItem, viewModel)
        // The icon is set from the flag before the listener is attached. The listener reads the
        // same flag at tap time to choose between save and remove.
        updateBookmarkIcon(testSolutionQuestionItem)
        setupBookmarkClick(testSolutionQuestionItem, viewModel)
        // The speed icon and its click handler are set up only for non-ASM items that carry an
        // icon; otherwise the icon is hidden.
        if (testSolutionQuestionItem.iconToShow != null && !testSolutionQuestionItem.isASM) {
            binding.speedIv.setImageResource(testSolutionQuestionItem.iconToShow!!)
            binding.speedIv.setVisibility(View.VISIBLE)
            setupSpeedClick(testSolutionQuestionItem)
        } else {
            binding.speedIv.setVisibility(View.GONE)
        }
        // ASM questions show a fixed string instead of their content. Other questions have their
        // HTML parsed and flattened to plain text.
        binding.questionTv.setText(
            if (testSolutionQuestionItem.isASM) itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.contains_images_and_equations) else Html.fromHtml(
                testSolutionQuestionItem.question
            ).toString()
        )
        binding.studentCountTv.setText(testSolutionQuestionItem.metaData)
        // Personality questions take a fixed badge whatever the result. Otherwise the first
        // matching flag wins, in the order correct, partial, skipped, wrong, and only skipped uses
        // black text on a light badge. If no flag is set, the background and text colour are left
        // from the earlier binding.
        if (testSolutionQuestionItem.isPersonalityQuestion) {
            binding.questionNumberTv.setBackground(
                ContextCompat.getDrawable(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.drawable.circle_personality_question_drawable
                )
            )
            binding.questionNumberTv.setTextColor(itemView.context.resources.getColor(com.dornerio.tbapp.resource_module.R.color.white))
        } else {
            //else normal proceed
            if (testSolutionQuestionItem.isCorrect) {
                binding.questionNumberTv.setBackground(
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable
                    )
                )
                binding.questionNumberTv.setTextColor(itemView.context.resources.getColor(com.dornerio.tbapp.resource_module.R.color.white))
            } else if (testSolutionQuestionItem.isPartiallyCorrect) {
                binding.questionNumberTv.setBackground(
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable
                    )
                )
                binding.questionNumberTv.setTextColor(itemView.context.resources.getColor(com.dornerio.tbapp.resource_module.R.color.white))
            } else if (testSolutionQuestionItem.isSkipped) {
                binding.questionNumberTv.setBackground(
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.circle_test_skip_drawable_light
                    )
                )
                binding.questionNumberTv.setTextColor(itemView.context.resources.getColor(com.dornerio.tbapp.resource_module.R.color.black))
            } else if (testSolutionQuestionItem.isWrong) {
                binding.questionNumberTv.setBackground(
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable
                    )
                )
                binding.questionNumberTv.setTextColor(itemView.context.resources.getColor(com.dornerio.tbapp.resource_module.R.color.white))
            }
        }
    }

    private fun updateBookmarkIcon(testSolutionQuestionItem: TestSolutionQuestionItem) {
        if (testSolutionQuestionItem.isBookmarked) {
            binding.bookmarkIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked)
        } else {
            binding.bookmarkIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmark)
        }
    }

    private fun setupRootClick(
        testSolutionQuestionItem: TestSolutionQuestionItem,
        viewModel: TestSolutionSharedViewModel
    ) {
        // Analytics fire only when the remote config switch is on. The question id goes to the
        // view model on every tap.
        binding.root.setOnClickListener { v: View? ->
            if (RemoteConfigManager.getInstance().isShouldFireTestAnalysisEvents()) {
                trackAnalytics(testSolutionQuestionItem)
            }
            viewModel.setQuestionId(testSolutionQuestionItem.quesId)
        }
    }

    private fun setupSpeedClick(testSolutionQuestionItem: TestSolutionQuestionItem) {
        binding.speedIv.setOnClickListener { view: View? ->
            val dialogParams: SpeedDetailsDialogParams = buildSpeedDialogParams(
                testSolutionQuestionItem
            )
            val speedDetailsDialogFragment: DialogFragment =
                SpeedDetailsDialogFragment.newInstance(dialogParams)
            // The host context must be a TestAnalysis2Activity, or the cast throws when the icon
            // is tapped.
            speedDetailsDialogFragment.show(
                (itemView.context as TestAnalysis2Activity).getSupportFragmentManager(),
                "questions_left_dialog"
            )
        }
    }

    private fun setupBookmarkClick(
        item: TestSolutionQuestionItem,
        viewModel: TestSolutionSharedViewModel
    ) {
        // The branch is chosen from isBookmarked at tap time, and the success callbacks update
        // that flag. A bookmarked item therefore sends a remove request, and any other item sends
        // a save.
        binding.bookmarkIv.setOnClickListener { view: View? ->
            if (item.isBookmarked) {
                // The remove request takes a list of question ids; here the list holds only this
                // one.
                val qIDs = PostResponseQuestionBody()
                qIDs.setQids(ArrayList())
                qIDs.getQids().add(item.quesId)
                // The network call runs on the IO scheduler and the callbacks run on the main
                // thread, where the views are touched.
                repository.postRemoveSavedQuestionSingle(qIDs)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { postResponseBody: PostResponseBody? ->
                            onUnbookmarked(
                                viewModel,
                                item,
                                postResponseBody
                            )
                        }
                    ) { error: Throwable -> onUnbookmarkError(error) }
            } else {
                val postResponseQuestionBody = SaveQuestionResponseBody()
                postResponseQuestionBody.qid = item.quesId
                // A question counts as attempted whenever it was not skipped.
                postResponseQuestionBody.isAttempted = !item.isSkipped
                postResponseQuestionBody.lang = item.selectedLang
                // This entity ties the saved question to its test and tags it with the type
                // "Test".
                val entity = Entity()
                entity.id = item.testId
                entity.title = item.testName
                entity.type = "Test"
                postResponseQuestionBody.entity = entity
                repository.saveQuestionSingle(postResponseQuestionBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { postResponseBody: PostResponseBody? ->
                            onBookmarked(
                                viewModel,
                                item,
                                postResponseBody
                            )
                        }
                    ) { error: Throwable -> onSaveError(error) }
            }
        }
    }

    private fun onUnbookmarked(
        viewModel: TestSolutionSharedViewModel,
        item: TestSolutionQuestionItem,
        postResponseBody: PostResponseBody?
    ) {
        // The view model hears of the change first. Then the item flag is cleared and
        // toggleBookmark is called with the question id.
        viewModel.onBookmarkChanged(
            SavedQuestionBookmarkUnbookmarkEvent(
                false,
                item.quesId,
                item.sectionName
            )
        )
        item.isBookmarked = false
        viewModel.toggleBookmark(item.quesId)
        // The icon is redrawn only while this holder still shows the same item. The item's flag is
        // updated either way, so a later bind shows the right icon.
        if (boundItem === item) {
            binding.bookmarkIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmark)
        }
        ToastUtils.show(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_saved_ques_removed)
        )
    }

    private fun onBookmarked(
        viewModel: TestSolutionSharedViewModel,
        item: TestSolutionQuestionItem,
        postResponseBody: PostResponseBody?
    ) {
        viewModel.onBookmarkChanged(
            SavedQuestionBookmarkUnbookmarkEvent(
                true,
                item.quesId,
                item.sectionName
            )
        )
        // The flag is set before the redraw check, so a rebind of this item also shows it as
        // bookmarked.
        item.isBookmarked = true
        if (boundItem === item) {
            binding.bookmarkIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked)
        }
        // Only the save path passes the question to markQuestionViewed.
        viewModel.markQuestionViewed(item.quesId)
        ToastUtils.show(
            itemView.context,
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_ques_saved)
        )
    }

    private fun onUnbookmarkError(error: Throwable) {
    }

    private fun onSaveError(error: Throwable) {
    }

    /**
     * Fills the report fields with question data: quesId goes in sectionName, testId in fileName,
     * testName in fileId, sectionName in pdfUrl, the selected language in questionSetName and
     * testType in fileUrl.
     */
    private fun buildAnalyticsEvent(testSolutionQuestionItem: TestSolutionQuestionItem): TestReportInfo {
        val testReportInfo = TestReportInfo()
        testReportInfo.sectionName = testSolutionQuestionItem.quesId //QID
        testReportInfo.fileName = testSolutionQuestionItem.testId //TESTID
        // The result label checks correct, then wrong, then partial, and an item with none of
        // these is reported as "Skipped". For example, an item with both isWrong and isSkipped set
        // gives "Incorrect", because the wrong check comes first.
        if (testSolutionQuestionItem.isCorrect) {
            testReportInfo.questionSetId = "Correct"
        } else if (testSolutionQuestionItem.isWrong) {
            testReportInfo.questionSetId = "Incorrect"
        } else if (testSolutionQuestionItem.isPartiallyCorrect) {
            testReportInfo.questionSetId = "Partially Correct"
        } else {
            testReportInfo.questionSetId = "Skipped"
        }
        // avgTime and yourTime are converted to Long and stored in the start and end time fields.
        testReportInfo.startTimeMillis = testSolutionQuestionItem.avgTime.toLong()
        testReportInfo.endTimeMillis = testSolutionQuestionItem.yourTime.toLong()
        testReportInfo.reportTitle = "Solution & Analysis - Analysis"
        testReportInfo.fileId = testSolutionQuestionItem.testName //TESTNAME
        testReportInfo.pdfUrl = testSolutionQuestionItem.sectionName
        testReportInfo.questionSetName = testSolutionQuestionItem.selectedLang //LANGUAGE
        testReportInfo.testType = "Test"
        // The label is the first exam's title, or empty if that title is null. With no exams, the
        // label is not set.
        if (testSolutionQuestionItem.exams != null && testSolutionQuestionItem.exams!!
                .isNotEmpty()
        ) {
            testReportInfo.label = testSolutionQuestionItem.exams!![0].title ?: ""
        }
        testReportInfo.fileUrl = testSolutionQuestionItem.testType
        // Live tests set downloaded and Free tests set paid; any other type sets neither.
        if (testSolutionQuestionItem.testType == "Live") {
            testReportInfo.downloaded = true
        } else if (testSolutionQuestionItem.testType == "Free") {
            testReportInfo.paid = true
        }
        return testReportInfo
    }

    /**
     * Copies the item's result flags, times, speed icon, text and graph colour into the dialog
     * arguments, in the constructor's positional order.
     */
    private fun buildSpeedDialogParams(testSolutionQuestionItem: TestSolutionQuestionItem): SpeedDetailsDialogParams {
        return SpeedDetailsDialogParams(
            testSolutionQuestionItem.quesNo,
            testSolutionQuestionItem.isCorrect,
            testSolutionQuestionItem.isPartiallyCorrect,
            testSolutionQuestionItem.isWrong,
            testSolutionQuestionItem.isSkipped,
            testSolutionQuestionItem.isOverTime,
            testSolutionQuestionItem.iconToShow,
            testSolutionQuestionItem.textToShow,
            testSolutionQuestionItem.topperTime,
            testSolutionQuestionItem.avgTime,
            testSolutionQuestionItem.yourTime,
            testSolutionQuestionItem.graphColorToShow,
            testSolutionQuestionItem.isTipsAvailable
        )
    }

    private fun trackAnalytics(testSolutionQuestionItem: TestSolutionQuestionItem) {
        val reportInfo = buildAnalyticsEvent(testSolutionQuestionItem)
        Analytics.trackEvent(QuestionVisitedEvent(reportInfo), itemView.context)
    }

    companion object {
        val layoutRes: Int = R.layout.test_question_solution_item
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestSolutionViewHolder {
            // The view is inflated without attaching it to the parent, because RecyclerView adds
            // the item view itself.
            val binding = DataBindingUtil.inflate<AbstractQuestionCardBinding>(
                inflater!!, layoutRes, parent, false
            )
            return TestSolutionViewHolder(binding)
        }
    }
}
