/*
 * Fills in each tab of the question tab strip. For a tab index it asks the fragment for the
 * matching question, taking it from the filtered list whenever the responses report a filter count
 * above zero. It then draws that question into the tab's text view with QuestionCircleBinder,
 * using the fragment's language code and question helper.
 */
package app.syritia

import android.view.View
import android.widget.TextView
import app.practice.binding.QuestionCircleBinder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.customviews.CytaNoQuestionsTabsRecyclerView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses

class CytaNoTabBinder(private val cytaNoResponses: CytaNoResponses,
                              private val cytaNoFragment: CytaNoFragment
):
    CytaNoQuestionsTabsRecyclerView.TabCustomLayout {

    override fun onCustomizeTab(view: View, itemIndex: Int): Boolean {
        // The cast throws if the inflated layout has no view with this id, or if that view is not
        // a TextView.
        val textTab = view.findViewById<View>(R.id.textTabs) as TextView

        val questionObj = if (cytaNoResponses.filterCount > 0) {
             cytaNoFragment.getFilteredQuestion(itemIndex)
         } else {
             cytaNoFragment.getQuestion(itemIndex)
         }


        if (questionObj != null){
            cytaNoFragment.requireContext().let {
                QuestionCircleBinder.bindQuestionCircle(
                    it,
                    textTab,
                    questionObj,
                    cytaNoFragment.languageCode,
                    cytaNoFragment.questionUtil
                )
            }
        }

        // Returns true in every case, even when no question is found and the tab keeps its
        // inflated look.
        return true
    }

    override fun getLayoutRes(): Int {
        return R.layout.tabs_custom_layout
    }

}
