/*
 * Binds one practice question row: a number badge, the question's HTML text and a bookmark icon.
 * Tapping the icon toggles the bookmark through the shared view model. Tapping the text sets the
 * question as the drawer view model's selectedQuestion. Bookmark state lives on both the question
 * and its questionModel, and a toggle flips both and swaps the icon at once, without waiting for
 * the save or remove to finish.
 */
package cytano.drawer

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.TextImageBaseBinding
import app.goalstate.AppPreferences
import app.practice.binding.QuestionBackgroundBinder
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseUiChannels
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.volley.PracticeService
import norrario.viewmodel.NorraRioSharedViewModel
import app.image.ToastUtils

class PracticeQuestionViewHolder(
    private val context: Context,
    val binding: TextImageBaseBinding

) :
    RecyclerView.ViewHolder(binding.root) {

    private val practiceService = PracticeService(AppPreferences.getUserId())


    fun bind(
        viewModel: CytaNoDrawerViewModel,
        question: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String,
        cytaNoResponses: CytaNoResponses,
        norraRioSharedViewModel: NorraRioSharedViewModel

    ) {
        bindQuestionNumber(binding, question, util, language)
        bindQuestionText(binding, question, util, language)
        bindBookmarkIcon(question)
        // Listeners are set again on every bind, so a recycled holder acts on the question it
        // currently shows.
        binding.icon.setOnClickListener{
            saveOrRemoveBookmark(binding,question,cytaNoResponses,norraRioSharedViewModel)
        }
        binding.titleLabel.setOnClickListener {
            viewModel.selectedQuestion.value = question
        }

    }


    private fun saveOrRemoveBookmark(
        binding: TextImageBaseBinding,
        item: CytaNoQuestion,
        cytaNoResponses: CytaNoResponses,
        norraRioSharedViewModel: NorraRioSharedViewModel
    ) {
        val questionModel=item.questionModel
        // Any preferred language other than exactly "english" is sent as "hn".
        val isEnglish = AppPreferences.getPrefLanguage() == "english"
        // The practice id and title may be null at any level of this chain; they fall back to ""
        // in the save call.
        val practiceID=cytaNoResponses?.practiceInfoResponse?.data?.practice?.id
        val practiceTitle=cytaNoResponses?.practiceInfoResponse?.data?.practice?.title
        questionModel.preferredLanguage = if (isEnglish) "en" else "hn"
        // The toggle reads questionModel.isBookmarked, while bindBookmarkIcon reads
        // item.isBookmarked. Both branches set the two flags together so they stay in step.
        if (!questionModel.isBookmarked) {

            // Sends the question id, true, the app's language content key, "Practice", the
            // practice title and the practice id as eid.
            norraRioSharedViewModel.saveQuestion(questionModel._id,true,
                BaseUiChannels.localeManager.getAppLanguageContentKey(),"Practice",practiceTitle ?: "",eid = practiceID ?: "")
            ToastUtils.showToast(itemView.context, "Question Saved")
            questionModel.isBookmarked = true
            item.isBookmarked = true
            Glide.with(itemView.context)
                .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue)
                .into(binding.icon)
        } else {

            // Removal only posts the question id, with no practice details.
            norraRioSharedViewModel.postRemovedQuestionId(questionModel._id)

            ToastUtils.showToast(itemView.context, "Question Removed")
            item.isBookmarked = false
            questionModel.isBookmarked = false
            Glide.with(itemView.context)
                .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark)
                .into(binding.icon)


        }
    }


    private fun bindQuestionText(
        binding: TextImageBaseBinding,
        item: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        // A null HTML value becomes "", which renders as empty text. Legacy mode separates block
        // elements with blank lines.
        val questionText = util.getHTMLValue(item, language) ?: ""
        val spanned: Spanned = HtmlCompat.fromHtml(questionText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.titleLabel.text = spanned
    }

    private fun bindQuestionNumber(
        binding: TextImageBaseBinding, item: CytaNoQuestion,
        util: CytaNoQuestionUtil,
        language: String
    ) {
        val textView = binding.subtitleLabel
        // The badge is bound with the question, the util and LanguageMapCodeUtil's default
        // language.
        QuestionBackgroundBinder.bindQuestionBackground(context, textView, item, LanguageMapCodeUtil.getDefaultlanguage(), util)
    }

    /**
     * A null item leaves the icon as it was last loaded.
     */
    private fun bindBookmarkIcon(item: CytaNoQuestion?) {
        if (item != null) {
            if (item.isBookmarked) {
                Glide.with(itemView.context)
                    .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark_vault_blue)
                    .into(binding.icon)
                item.isBookmarked = true
            } else {
                Glide.with(itemView.context)
                    .load(com.dornerio.tbapp.resource_module.R.drawable.ic_bookmark)
                    .into(binding.icon)
                item.isBookmarked = false
            }
        }


    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.practice_revamp_drawer_question_item

        /**
         * attachToRoot is false because the RecyclerView attaches the row view itself.
         */
        fun create(context: Context, layoutInflater: LayoutInflater, viewGroup: ViewGroup) =
            PracticeQuestionViewHolder(
                context,
                DataBindingUtil.inflate<TextImageBaseBinding>(
                    layoutInflater,
                    layoutRes,
                    viewGroup,
                    false
                )
            )
    }

}
