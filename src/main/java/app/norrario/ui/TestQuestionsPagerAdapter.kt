/*
 * Pages through saved questions with FragmentStatePagerAdapter. Each page gets a
 * SubjectQuestionDescriptionFragment built from its position, both JS bridges, the full data list
 * and the subject name.
 */
package app.norrario.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import com.dornerio.tbapp.base_question.ReattemptJsBridge
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import norrario.ui.SubjectQuestionDescriptionFragment

class TestQuestionsPagerAdapter(fragmentManager: FragmentManager, private val pageCount: Int,
                                private val testQuestionsPage: QuestionPageJsBridge,
                                private val reattemptTestQuestionPage: ReattemptJsBridge,
                            private val data: List<SavedQuestionListData>,
    private val subjectName: String) : FragmentStatePagerAdapter(fragmentManager) {

    // Returns total number of pages
    override fun getCount(): Int {
        // The page count comes from the constructor, not from data.size, so the caller must keep
        // the two in step.
        return pageCount
    }

    // Returns the fragment to display for a particular page
    override fun getItem(position: Int): Fragment {
        // A new fragment is built on each call. The pager calls this only when it holds no
        // fragment for that position.
        return SubjectQuestionDescriptionFragment.newInstance(position, testQuestionsPage, reattemptTestQuestionPage, data as MutableList<SavedQuestionListData>, subjectName)
    }
}
