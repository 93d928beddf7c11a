/*
 * Binds one saved question into a list row: an optional icon, an optional title, the question
 * rendered from HTML, and an options menu. Tapping options shows the menu and schedules it to hide
 * again. The menu's remove entry opens the remove-saved-item dialog in the hosting activity.
 * Tapping the row opens NorraRioActivity on that question and, for the search screen, posts an
 * analytics event on the default EventBus.
 */
package norrario

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchActivity
import com.dornerio.tbapp.models.norraRio.SavedQuestionActivityParams
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.norraRio.NorraRioActivity
import de.greenrobot.event.EventBus
import saved.databinding.SavedQuestionBinding
import app.saved.remove.DialogFactory as RemoveSavedItemDialogFragment
import app.image.setThrottledClickListener as setOnClickDebounced

class SavedQuestionViewHolder(val binding: SavedQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept as a single field so removeCallbacks can match this exact instance. A new lambda on
     * each tap could not cancel the earlier pending hide.
     */
    private val hideOptionsMenu = Runnable { binding.optionsMenu.root.visibility = View.GONE }

    companion object {
        val layoutRes = R.layout.item_saved_question_list

        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SavedQuestionViewHolder {
            val binding =
                DataBindingUtil.inflate<SavedQuestionBinding>(inflater, R.layout.item_saved_question_list, parent, false)
            return SavedQuestionViewHolder(binding)
        }

        /** The layout id, which adapters and decorations use as this row's view type. */
        val viewType: Int get() = layoutRes
    }

    private fun toSpanned(text: String): Spanned {
        // On API 24 and above, text is parsed with compact mode; older versions fall back to the
        // deprecated single-argument parse.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    fun bindQuestion(savedSubjectQuestionData: SavedSubjectQuestionData, position: Int, screenName: String? = null) {

        if (savedSubjectQuestionData.showIcon) {
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the title's space, so rows without a title keep the
        // same layout. An empty string counts the same as null here.
        if (savedSubjectQuestionData.title.isNullOrEmpty())
            binding.title.visibility = View.INVISIBLE
        else {
            binding.title.text = savedSubjectQuestionData.title
            binding.title.visibility = View.VISIBLE
        }
        binding.question.text = toSpanned(savedSubjectQuestionData.question)

        // The delayed hide is posted on the menu view; an earlier pending hide is removed first, so
        // each tap gives the menu its full five seconds.
        binding.options.setOnClickDebounced {
            binding.optionsMenu.root.visibility = View.VISIBLE

            // hide the options menu again after five seconds
            binding.optionsMenu.root.removeCallbacks(hideOptionsMenu)
            binding.optionsMenu.root.postDelayed(hideOptionsMenu, 5000)
        }

        binding.optionsMenu.removeQuestionLl.setOnClickDebounced {
            // The remove dialog needs a FragmentActivity for its fragment manager; any host other
            // than the two search/vault screens is cast to NorraRioActivity and throws if it
            // is something else.
            val activity: FragmentActivity = when (itemView.context) {
                is UserLibrarySearchActivity -> itemView.context as UserLibrarySearchActivity
                is VaultActivity -> itemView.context as VaultActivity
                else -> itemView.context as NorraRioActivity
            }
            // The dialog receives the question id, its subject ids, the "saved_question" kind and
            // a true flag, and is shown under a fixed tag.
            RemoveSavedItemDialogFragment.newInstance(
                savedSubjectQuestionData.qid,
                savedSubjectQuestionData.subjectIdsList,
                "saved_question",
                true
            ).show(activity.supportFragmentManager, "RemoveSavedItemDialogFragment")
            // The menu is hidden as soon as the dialog is shown, without waiting for the delayed
            // hide.
            binding.optionsMenu.root.visibility = View.GONE
        }

        binding.root.setOnClickDebounced {

            // The params open the question pager on this question and carry along the list it
            // belongs to.
            val savedQuestionActivityParams = SavedQuestionActivityParams().apply {
                openQuestionViewPager = true
                this.savedSubjectQuestionData = savedSubjectQuestionData
                this.savedQuestionListData = savedSubjectQuestionData.savedQuestionListData
            }

            NorraRioActivity.start(binding.root.context, savedQuestionActivityParams)

            // Only the exact "search" screen name posts the analytics event; the default null
            // skips it, as does any other name.
            if (screenName == "search")
                EventBus.getDefault().post(
                    AnalyticsEvent(
                        savedSubjectQuestionData,
                        "search_library_question_click"
                    )
                )
        }
    }
}
