/*
 * Supplies a view pager with practice question pages. Each position becomes a new question
 * fragment that carries the practice flag, the entity name and id, the category index and a
 * running counter. A null bundle gives an empty parent type and category.
 */
package app.course.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.questions.CytaNoQuestionBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import cytano.questions.CytaNoQuestionFragment

class CytaNoPagerAdapter(
    fragmentManager: FragmentManager,
    private val count: Int,
    private val practiceFlag: Boolean,
    val entityName: String,
    val entityId: String,
    private val newBundle: CytaNoNewBundle?,
    private var counter: Int,
    private var categoryIndex: Int,
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return count
    }

    override fun getItem(position: Int): Fragment {
        val questionBundle = CytaNoQuestionBundle(
            position = position,
            isPractice = practiceFlag,
            parentType = newBundle?.parentType ?: "",
            category = newBundle?.category ?: ""
        )
        // counter++ hands the fragment the current value and then advances it, so numbers follow
        // the order of getItem calls, not the position: calls for pages 0, 1, 0 starting at 5 give
        // 5, 6, 7.
        return CytaNoQuestionFragment.newInstance(
            questionBundle,
            entityName, entityId,
            categoryIndex,
            counter++
        )
    }

    fun getPracticeId(): String = entityId

    fun getPracticeTitle(): String = entityName
}
