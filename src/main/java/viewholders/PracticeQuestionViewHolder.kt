/*
 * Shows one question row in the reattempt practice list: a number badge, the HTML question text,
 * the time taken and a bookmark icon. bind fills each part from the CytaNoQuestion and attaches
 * two listeners. Tapping the text publishes the question to ReattemptPracticeViewModel.questions.
 * Tapping the icon runs toggleBookmark, which reports the change to NorraRioSharedViewModel, shows
 * a toast and swaps the icon. toggleBookmark keeps the question's isBookmarked flag and its
 * questionModel's flag in step, while the icon drawn on bind follows only the question's flag.
 */
package viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.practice.binding.QuestionBackgroundBinder
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.volley.PracticeService
import app.databinding5.TitleSubtitleBinding
import app.practice.adapter.ReattemptPracticeViewModel
import app.goalstate.AppPreferences
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.ToastUtils

class PracticeQuestionViewHolder(
    private val context: Context,
    private val binding: TitleSubtitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        PracticeService(AppPreferences.getUserId())
    }

    fun bind(
        viewModel: ReattemptPracticeViewModel,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String,
        cytaNoResponses: CytaNoResponses,
        norraRioSharedViewModel: NorraRioSharedViewModel
    ) {
        bindQuestionNumber(binding, question, util, language)
        bindQuestionText(binding, question, util, language)
        bindTime(question)
        bindBookmarkIcon(question)
        // maxLines is set on every bind, which caps long question text at two lines.
        binding.titleTv.maxLines = 2

        // Both listeners are replaced on each bind, so a recycled holder acts on the question it
        // now shows.
        binding.iconIv.setOnClickListener {
            toggleBookmark(binding, question, cytaNoResponses, norraRioSharedViewModel)
        }
        binding.titleTv.setOnClickListener {
            // Publishes the tapped question by assigning it to the view model's questions value.
            viewModel.questions.value = question
        }
    }

    fun getBinding(): TitleSubtitleBinding {
        return binding
    }

    fun formatDuration(milliseconds: Long): String {
        // The added second rounds partial seconds up and turns 0 ms into one second. For example,
        // 65,400 ms gives 66 s and "01:06", and 0 ms gives "00:01".
        val totalSeconds = milliseconds / 1000 + 1
        val secondsPerMinute: Long = 60

        // Minutes are not capped at 59, so one hour (3,600,000 ms) shows as "60:01".
        val minutes:  Long = totalSeconds / secondsPerMinute
        val seconds:  Long = totalSeconds % secondsPerMinute
        return "${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
    }

    private fun padTwoDigits(value: Long): String {
        return if (value < 10) "0$value" else value.toString()
    }

    private fun bindBookmarkIcon(question: CytaNoQuestion?) {
        // A null question leaves the icon as it was; otherwise the drawable follows isBookmarked.
        question?.let {
            if (it.isBookmarked) {
                Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue)
                    .into(getBinding().iconIv);
                question.isBookmarked = true;
            } else {
                Glide.with(itemView.context).load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark)
                    .into(getBinding().iconIv);
                question.isBookmarked = false;
            }
        }
    }

    private fun bindQuestionText(
        binding: TitleSubtitleBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        val questionText = HtmlCompat.fromHtml(
            util.getHTMLValue(question, language) ?: "",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.titleTv.text = questionText
    }

    private fun bindQuestionNumber(
        binding: TitleSubtitleBinding,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // The number badge is drawn by QuestionBackgroundBinder, using the held Context and the
        // default language from LanguageMapCodeUtil.
        QuestionBackgroundBinder.bindQuestionBackground(
            context,
            binding.questionNumberTv,
            question,
            LanguageMapCodeUtil.getDefaultlanguage(),
            util
        )
    }

    private fun bindTime(question: CytaNoQuestion) {
        // When the response or its time is null, the text is set to null, which empties the field
        // on a reused row.
        binding.valueTv.text = question.response?.time?.let { formatDuration(it) }
    }

    private fun toggleBookmark(
        binding: TitleSubtitleBinding,
        question: CytaNoQuestion,
        responses: CytaNoResponses?,
        sharedViewModel: NorraRioSharedViewModel
    ) {
        val questionModel = question.questionModel
        var subjectName = ""

        if (responses?.practiceInfoResponse?.data?.practice != null) subjectName =
            responses.practiceInfoResponse.data.practice.title ?: ""

        // Any preferred-language value other than exactly "english" (including other casings) is
        // treated as Hindi and maps to "hn" below.
        val isHindi = !AppPreferences.getPrefLanguage().equals("english")
        // Like the check above, a null responses or practice chain leaves these values empty.
        val sectionId = responses?.practiceInfoResponse?.data?.practice?.id ?: ""
        val sectionSlug = responses?.practiceInfoResponse?.data?.practice?.title ?: ""

        questionModel.preferredLanguage = if (isHindi) {
            "hn"
        } else {
            "en"
        }

        // The branch follows questionModel.isBookmarked, not question.isBookmarked. Both flags are
        // set together in each branch, so the next tap takes the other branch.
        if (!questionModel.isBookmarked) {
            val qid = questionModel._id
            // The save sends the practice title as the slug and the practice id as the section id.
            // It also passes "Practice" as a fixed label and the current locale language; both
            // values are empty when the practice chain is null.
            sharedViewModel.saveQuestion(
                qid,
                true,
                BaseUiChannels.localeManager.getLanguage(),
                "Practice",
                sectionSlug,
                sectionId
            )
            ToastUtils.showToast(itemView.context, "Question Saved")

            questionModel.isBookmarked = true
            question.isBookmarked = true

            // The icon changes at once, without waiting for any result from the shared view model.
            Glide
                .with(itemView.context)
                .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue)
                .into(
                    binding.iconIv
                )
        } else {
            val qid = questionModel._id
            // Removal sends only the question id to the shared view model.
            sharedViewModel.postRemovedQuestionId(qid)
            ToastUtils.showToast(itemView.context, "Question Removed")

            question.isBookmarked = false
            questionModel.isBookmarked = false
            Glide
                .with(itemView.context)
                .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark)
                .into(
                    binding.iconIv
                )
        }
    }

    companion object Factory {
        private val LAYOUT = R.layout.reattempt_question_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): PracticeQuestionViewHolder {
            // The view is inflated unattached; the RecyclerView adds it when it lays out the row.
            val binding: TitleSubtitleBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return PracticeQuestionViewHolder(context, binding)
        }

        fun getLayoutRes(): Int = LAYOUT

        /** The layout id, which the adapter and decoration use as this row's view type. */
        val layoutRes: Int
            /**
             * The JvmName avoids a JVM signature clash with getLayoutRes().
             */
            @JvmName("layoutResId") get() = LAYOUT
    }
}
