/*
 * Supplies a fixed number of ReAttemptQuestionFragment pages. Each page is built for its position
 * and gets the same two JavaScript bridges and the shared ZentaNoData. FragmentStatePagerAdapter
 * may destroy pages and ask for them again, so getItem creates a new fragment on every call.
 */
package app.zentano

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dornerio.tbapp.base_question.QuestionPageJsBridge
import com.dornerio.tbapp.base_question.ReattemptJsBridge
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData

class ReAttemptPagerAdapter(
        fragmentManager: FragmentManager,
        private val pageCount: Int,
        private val testQuestionsPage: QuestionPageJsBridge,
        private val reattemptTestQuestionPage: ReattemptJsBridge,
        private val data: ZentaNoData,
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount() = pageCount

    override fun getItem(position: Int): Fragment = ReAttemptQuestionFragment.newInstance(position, testQuestionsPage, reattemptTestQuestionPage, data)
}
