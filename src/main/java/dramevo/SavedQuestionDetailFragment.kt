/*
 * Shows one saved question in a web view. newInstance sets the question and the quick-solved flag
 * straight on the fragment's fields rather than through the arguments bundle. After the view is
 * created, init hides the loading and error containers and gets the activity-scoped shared view
 * model. It then renders the question, sets the toolbar title when quick-solved and reports a
 * question-viewed event.
 */
package dramevo

import analytics.attributes.QuestionViewedEventAttributes
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.QuestionWebViewBinding
import app.valrozo.ValroZoSharedViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.QuestionViewedEvent
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.QuestionWebHtml
import com.dornerio.tbapp.doubt.doubt.QuickSolvedDoubtActivity
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.resource_module.R
import java.util.Locale

class SavedQuestionDetailFragment : BaseFragment() {
    lateinit var binding: QuestionWebViewBinding
    private var savedQuestion : SavedQuestionListData?=null
    /**
     * When true, the host activity is cast to QuickSolvedDoubtActivity, so a quick-solved instance
     * must be hosted by that activity or the cast throws.
     */
    private var quickSolved = false
    lateinit var valroZoViewModel: ValroZoSharedViewModel

    private fun setActivityTitle() {
        if (quickSolved) {
            (activity as QuickSolvedDoubtActivity).setupToolbar(R.string.question)
        }
    }

    private fun bindQuestion() {
        binding.userBinding.titleText.text = savedQuestion?.title
        // The avatar letter is the title's first character, e.g. "Physics" gives "P"; an empty
        // title shows "Q" and a null title leaves the letter untouched.
        savedQuestion?.title?.let {
            if (it.isNotEmpty()) {
                binding.userBinding.initialText.text = it[0].toString()
            }
            else {
                binding.userBinding.initialText.text = "Q"
            }
        }
        // Nothing is rendered when no question was passed to newInstance.
        savedQuestion?.let {question->
            QuestionWebHtml.renderSavedQuestion(
                null,
                binding.webViewQuestion,
                -1,
                question,
                false,
                true
            )
        }
    }


    private fun sendAnalytics() {
        val eventAttributes = QuestionViewedEventAttributes()
        savedQuestion?.id?.let { eventAttributes.questionId = it }
        // The value "ZalteTia" is reported as it is; every other tag is lowercased.
        eventAttributes.type = if (valroZoViewModel.tag == "ZalteTia") {
            valroZoViewModel.tag
        } else {
            valroZoViewModel.tag.lowercase(Locale.getDefault())
        }
        // Only the first global concept supplies the subject; an empty or null list, or a missing
        // title, leaves subject unset on the event.
        savedQuestion?.globalConcepts?.let {
            if (it.isNotEmpty()) {
                it[0].c?.title?.let { subject ->
                    eventAttributes.subject = subject
                }
            }
        }
        // The event is built and sent from onViewCreated, so each new view for this fragment
        // reports the question again.
        Analytics.trackEvent(QuestionViewedEvent(eventAttributes), context)
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.overlayView.visibility = View.GONE
        binding.webViewQuestion.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
    }

    private fun init() {
        // Order matters: initViewModel must run before sendAnalytics, which reads the view model's
        // tag from a lateinit field that throws if unset.
        hideLoading()
        initViewModel()
        bindQuestion()
        setActivityTitle()
        sendAnalytics()
    }


    private fun initViewModel() {
        // Scoped to the activity, so this fragment reads the same instance, and tag, as other
        // fragments of that activity such as SimilarDoubtsFragment.
        valroZoViewModel = ViewModelProvider(requireActivity()).get(ValroZoSharedViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =  DataBindingUtil.inflate(inflater, com.dornerio.tbapp.doubt.R.layout.similar_doubts_question_details_fragment, container, false);
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * One Bundle object is shared by every instance made through newInstance.
         */
        private val ARGS = Bundle()
        fun newInstance(data: SavedQuestionListData?,isQuickSolved:Boolean): SavedQuestionDetailFragment {
            val fragment = SavedQuestionDetailFragment()
            fragment.savedQuestion = data
            fragment.quickSolved = isQuickSolved
            fragment.arguments = getArgs()
            return fragment
        }

        fun getArgs(): Bundle {
            return ARGS
        }
    }
}
