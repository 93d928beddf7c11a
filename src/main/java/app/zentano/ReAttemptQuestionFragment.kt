/*
 * Shows one question of a re-attempt flow in a WebView, rendering either the standard question
 * page or the re-attempt variant. onViewCreated fetches the activity-scoped shared view model,
 * registers the observers and renders the question. Later filterApplied emissions render it again.
 * Like and dislike events update the solution's vote both through JavaScript calls and in the
 * in-memory data. The index, bridges and data come only from newInstance; the index can otherwise
 * be filled from questionCount.
 */
package app.zentano

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding4.WebQuestionBaseBinding
import app.toast.asLiveData
import app.toast.ToastHelper
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.AnswerEvaluator
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import com.dornerio.tbapp.base_question.QuestionWebHtml
import com.dornerio.tbapp.base_question.ReattemptJsBridge
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.models.tests.zentaNo.SolutionLikeDislikedItem
import com.dornerio.tbapp.test.R

class ReAttemptQuestionFragment : BaseFragment() {

    /**
     * -1 means no question has been chosen yet. onCurrentIndexChanged fills the index only while
     * it is in that state.
     */
    private var currentIndex:Int = -1
    private var testQuestionsPage: QuestionPageJsBridge? = null
    private var reattemptPage: ReattemptJsBridge? = null
    private var data: ZentaNoData? = null

    lateinit var binding: WebQuestionBaseBinding
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel

    /**
     * Holds either the latest filterApplied value or the view model's isFirstPage.
     * displayCurrentQuestion always reloads it from isFirstPage before choosing a page.
     */
    private var fetched = false

    companion object {

        fun newInstance(
                index: Int,
                testQuestionPage: QuestionPageJsBridge,
                reattemptTestQuestionPage: ReattemptJsBridge,
                data: ZentaNoData,
        ): ReAttemptQuestionFragment{
            return ReAttemptQuestionFragment().apply {
                this.currentIndex = index
                this.testQuestionsPage = testQuestionPage
                this.reattemptPage = reattemptTestQuestionPage
                this.data = data
            }
        }
    }

    /**
     * The order matters: the view model must exist before the observers use it and before
     * displayCurrentQuestion reads isFirstPage and bookmark availability.
     */
    private fun init() {
        initViewModel5()
        initViewModelObservers()
        displayCurrentQuestion()
    }

    private fun initViewModelObservers() {
        // The observers are tied to viewLifecycleOwner, so they stop once this fragment's view is
        // destroyed.
        reAttemptQuestionsSharedViewModel.filterApplied.asLiveData().observe(viewLifecycleOwner) {
            onFetchedChanged(it)
        }
        reAttemptQuestionsSharedViewModel.questionCount.asLiveData().observe(viewLifecycleOwner) {
            onCurrentIndexChanged(it)
        }
        reAttemptQuestionsSharedViewModel.likeDislikeState.asLiveData().observe(viewLifecycleOwner) {
            it?.let { onVoteChanged(it) }
        }
    }
    private fun renderQuestion(webView: WebView){
        data?.run{
            // Both callers have already checked currentIndex against the list size; this guard
            // adds only the non-empty list and bridge checks.
            if(questionsList.size > 0 && testQuestionsPage != null){
                val item = questionsList[currentIndex]
                val question = item.question
                val response = item.response

                QuestionWebHtml.renderQuestion(testQuestionsPage!!,
                    webView,
                    item.questionNum.toInt(),
                    question,
                    response,
                    item.speedStatus,
                    item.attemptStatus,
                    item.showCalculator,
                    item.correctStudentCount,
                    currentIndex,
                    reAttemptQuestionsSharedViewModel.isBookmarkAvailable(),
                )
            }
        }
    }
    private fun renderQuestionVariant(webView: WebView, isAnswerCorrect: Boolean){
        data?.run{
            if(questionsList.size > 0 && reattemptPage != null){
                val item = questionsList[currentIndex]
                val question = item.question
                val response = item.response

                QuestionWebHtml.renderTestQuestion(reattemptPage!!,
                    webView,
                    item.questionNum.toInt(),
                    question,
                    response,
                    item.speedStatus,
                    item.attemptStatus,
                    item.showCalculator,
                    item.correctStudentCount,
                    isAnswerCorrect,
                    currentIndex,
                    reAttemptQuestionsSharedViewModel.isBookmarkAvailable(),
                )
            }
        }
    }

    /**
     * An answer counts as correct only if the marked option is non-empty. Numeric questions are
     * then checked with isNumericCorrect. Types other than "mamcq", including a null type, need
     * correctOption to equal markedOption. For "mamcq", getMcqState must report all-correct.
     * Example: type "mcq" with "B" marked and "B" correct gives true, and an empty mark gives
     * false.
     */
    private fun isAnswerCorrect(item: ZentaNoQuestionItem):Boolean{
        var isAnswerCorrect = false
        if (item.response.studentResponse.markedOption != null
            && !TextUtils.isEmpty(item.response.studentResponse.markedOption)) {
            if (item.question.isNum) {
                if(AnswerEvaluator.isNumericCorrect(item.response.studentResponse.markedOption!!, item.response, item.question)){
                    isAnswerCorrect = true
                }
            } else {
                if(item.question.type == null || item.question.type != "mamcq"){
                    if (item.response.correctOption == item.response.studentResponse.markedOption) {
                        isAnswerCorrect = true
                    }
                }else{
                    val state = AnswerEvaluator.getMcqState(item.response.studentResponse.multiMarkedOptions, item.response.multiCorrectOptions)
                    if(state == TestQuizPracticeUtils.MAMCQ_STATE_ALLCORRECT){
                        isAnswerCorrect = true
                    }
                }
            }
        } else {
            isAnswerCorrect = false
        }
        return isAnswerCorrect
    }
    private fun displayCurrentQuestion(){
        val webView = binding.questionWebView
        data?.run{
            // Nothing is rendered when currentIndex lies past the end of the list.
            if(questionsList.size > currentIndex){
                val item = questionsList[currentIndex]
                val isAnswerCorrect = isAnswerCorrect(item)
                // isFirstPage picks the page. When it is true, the variant is rendered with false.
                // When it is false, a wrongly answered "mamcq" question gets the variant with
                // true, and every other case gets the standard page.
                fetched = reAttemptQuestionsSharedViewModel.isFirstPage
                if(!fetched) {
                    if (item.question.type == "mamcq") {
                       if (isAnswerCorrect) {
                            renderQuestion(webView)
                        } else {
                            renderQuestionVariant(webView, true)
                        }

                    } else {
                        renderQuestion(webView)
                    }
                }else{
                    renderQuestionVariant(webView, false)
                }
            }
        }
    }

    private fun initViewModel5() {
        // Scoping to the activity lets every page in the pager share one instance, so they all see
        // the same filter, index and vote streams.
        reAttemptQuestionsSharedViewModel = ViewModelProvider(requireActivity()).get(
            ReAttemptQuestionsSharedViewModel::class.java
        )
    }

    private fun onFetchedChanged(fetched: Boolean) {
        setFetched(fetched)
    }
    private fun onCurrentIndexChanged(questionNum: Int) {
        // Only an unset index is taken; the page is not re-rendered until the next fetched change.
        if (currentIndex == -1) currentIndex = questionNum
    }
    private fun onVoteChanged(item: SolutionLikeDislikedItem) {
            handleVote(item)
    }
    /**
     * A vote is applied only when isLiked is set, the data is loaded and the event targets this
     * page's index. Other pages in the pager ignore it.
     */
    private fun handleVote(item: SolutionLikeDislikedItem) {

        if(item.isLiked != null && data != null){

            if(currentIndex == item.currentItem){
                val webView = binding.questionWebView
                val isLiked = item.isLiked

                // Posting queues the JavaScript call on the WebView's UI thread rather than
                // running it inside the observer callback.
                webView.post {
                    applyVoteToWebView(item,isLiked, webView)
                }
            }
        }
    }
    /**
     * The stored vote is 1 for liked, -1 for disliked and 0 for none. Example: with a stored vote
     * of 1, another like calls the inactive script and sets the vote to 0. A toast appears only
     * when a vote is set, and any isLiked value other than 1 or -1 does nothing.
     */
    private fun applyVoteToWebView(item: SolutionLikeDislikedItem,isLiked: Int?, webView: ObservableWebView) {
        val votes = data!!.questionsList[item.currentItem].response.votes
        // A repeated like or dislike on the same solution clears the vote
        when (isLiked) {
            1 -> if (votes != 1) {
                webView.loadUrl("javascript:showLikeOnSolution()")
                ToastHelper.showToast(context, "Liked this Solution")
                data!!.questionsList[item.currentItem].response.votes = 1
            } else {
                webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                data!!.questionsList[item.currentItem].response.votes = 0
            }
            -1 -> if (votes != -1) {
                webView.loadUrl("javascript:showDislikeOnSolution()")
                ToastHelper.showToast(context, "Disliked this Solution")
                data!!.questionsList[item.currentItem].response.votes = -1
            } else {
                webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                data!!.questionsList[item.currentItem].response.votes = 0
            }
        }
    }

    /**
     * displayCurrentQuestion overwrites the stored flag with isFirstPage right away, so a
     * filterApplied change works only as a trigger to render again.
     */
    private fun setFetched(fetched: Boolean) {
        this.fetched = fetched
        displayCurrentQuestion()

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_reattempt, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
