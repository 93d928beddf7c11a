/*
 * Shows one saved question, picked by position from the list given to newInstance, in a web view,
 * and keeps it in step with a view model shared across the host activity. The view model is
 * fetched first, then observers are registered, then the question is rendered and the toolbar
 * titled. A reset signal re-renders the question, and its value decides whether the solution is
 * shown. A language signal swaps in new question data when its id matches this question, and vote
 * events toggle the stored vote and call page scripts to redraw the like and dislike buttons.
 */
package norrario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.toast.toSingleEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.base_question.QuestionWebHtml
import com.dornerio.tbapp.base_question.ReattemptJsBridge
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import com.dornerio.tbapp.models.norraRio.LikeDislikedSavedQuestionItem
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import saved.databinding.SubjectQuestionDescriptionBinding
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.ToastUtils

class SubjectQuestionDescriptionFragment : BaseFragment() {

    private var testQuestionPage: QuestionPageJsBridge? = null
    private var reattemptTestQuestionPage: ReattemptJsBridge? = null
    /**
     * Set only through newInstance; the list is the caller's own instance, so vote and data
     * changes made here are visible through the caller's reference.
     */
    private var questionList: MutableList<SavedQuestionListData>? = null

    lateinit var binding: SubjectQuestionDescriptionBinding
    private lateinit var norraRioSharedViewModel: NorraRioSharedViewModel

    /**
     * Stays -1 until newInstance sets it; it serves both as the index into questionList and as the
     * web view object id.
     */
    private var currentPosition: Int = -1
    /**
     * Passed as showSolution when rendering, and overwritten by resetRequested whenever that has a
     * value.
     */
    var votingEnabled: Boolean = true
    private var subjectName: String = ""

    companion object {
        fun newInstance(
            position: Int,
            testQuestionPage: QuestionPageJsBridge,
            reattemptTestQuestionPage: ReattemptJsBridge,
            data: MutableList<SavedQuestionListData>,
            subjectName: String
        ): SubjectQuestionDescriptionFragment {
            val fragment =
                SubjectQuestionDescriptionFragment().apply {
                    // Fields are written directly on the new instance before it is attached, so
                    // they are ready by the time onViewCreated runs.
                    currentPosition = position
                    this.testQuestionPage = testQuestionPage
                    this.reattemptTestQuestionPage = reattemptTestQuestionPage
                    questionList = data
                    this.subjectName = subjectName
                }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_subject_question_description,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Must run first: observeViewModel and renderQuestion both read the lateinit view model
        // and would throw if it were unassigned.
        initViewModel()
        observeViewModel()
        renderQuestion()
        updateTitle()
    }

    private fun initViewModel() {
        norraRioSharedViewModel =
            ViewModelProvider(requireActivity())[NorraRioSharedViewModel::class.java]
    }

    private fun renderQuestion() {
        // With no reset value yet the previous flag is kept, so by default (true) the solution is
        // shown.
        votingEnabled = norraRioSharedViewModel.resetRequested.value ?: votingEnabled
        // Rendering uses only the reattempt bridge; when it is null nothing is drawn.
        reattemptTestQuestionPage?.let { questionPage ->
            QuestionWebHtml.renderSavedQuestion(
                basicWebViewInterface = questionPage,
                webView = binding.webViewQuestion,
                objectId = currentPosition,
                savedQuestionListData = questionList!![currentPosition],
                showSolution = votingEnabled
            )
        }
    }

    private fun updateTitle() {
        when {
            // Requires the host to be NorraRioActivity; any other host makes this cast throw.
            subjectName.isNotEmpty() -> (requireContext() as NorraRioActivity).setToolbarTitle(
                subjectName
            )
            else -> {
                // Any missing link (no list, no concepts, no title) leaves the toolbar title
                // unchanged.
                val title =
                    questionList?.get(currentPosition)?.globalConcepts?.firstOrNull()?.s?.title
                if (!title.isNullOrEmpty()) {
                    (requireContext() as NorraRioActivity).setToolbarTitle(title)
                }
            }
        }
    }

    private fun observeViewModel() {
        norraRioSharedViewModel.likeDislikeResult.toSingleEvent()
            .observe(viewLifecycleOwner) { dislike ->
                dislike?.let { applyVoteEvent(it) }
            }

        // LiveData hands a fresh observer its current value, so this can render a second time
        // right after init when a reset value already exists.
        norraRioSharedViewModel.resetRequested.observe(viewLifecycleOwner) {
            renderQuestion()
        }

        norraRioSharedViewModel.questionLanguageId.toSingleEvent().observe(viewLifecycleOwner) { qId ->
            onQuestionDataChanged(qId)
        }
    }

    private fun onQuestionDataChanged(qId: String?) {
        // Only the fragment whose question id matches reacts; the others ignore the event.
        if (questionList?.get(currentPosition)?.qid == qId) {
            // Only the data field is copied from the first element of questionsInLanguage, so vote
            // and id stay as they were.
            questionList!![currentPosition].data =
                (norraRioSharedViewModel.questionsInLanguage.value?.get(0) as SavedQuestionListData).data

            reattemptTestQuestionPage?.let { questionPage ->
                questionList?.let { questions ->
                    QuestionWebHtml.renderSavedQuestion(
                        basicWebViewInterface = questionPage,
                        webView = binding.webViewQuestion,
                        objectId = currentPosition,
                        savedQuestionListData = questions[currentPosition],
                        showSolution = votingEnabled
                    )
                }
            }
        }
    }

    private fun applyVoteEvent(
        data: LikeDislikedSavedQuestionItem
    ) {
        val webView = binding.webViewQuestion
        // Posting queues the update on the web view's UI thread, where loadUrl must run.
        webView.post {
            updateVoteInList(data, webView)
        }
    }

    private fun updateVoteInList(data: LikeDislikedSavedQuestionItem, webView: ObservableWebView) {
        // pair.second carries the question id and pair.first the vote; the event's position must
        // also equal this fragment's.
        questionList?.filter {
            it.qid == data.pair.second && currentPosition == data.currentPos
        }?.forEach { question ->
            val currentVote = question.vote

            // Votes toggle: with vote 0, a like event shows the like and stores 1; a second like
            // resets the buttons and stores 0. A dislike while liked stores -1. Any other value of
            // pair.first changes nothing.
            when (data.pair.first) {
                1 -> { // Like
                    if (currentVote != 1) {
                        webView.loadUrl("javascript:showLikeOnSolution()")
                        ToastUtils.show(context, "Liked this Solution")
                        questionList?.get(currentPosition)?.vote = 1
                    } else {
                        webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                        questionList?.get(currentPosition)?.vote = 0
                    }
                }
                -1 -> { // Dislike
                    if (currentVote != -1) {
                        webView.loadUrl("javascript:showDislikeOnSolution()")
                        ToastUtils.show(context, "Disliked this Solution")
                        questionList?.get(currentPosition)?.vote = -1
                    } else {
                        webView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                        questionList?.get(currentPosition)?.vote = 0
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
