/*
 * Shows a mixed list of test attempt items in one RecyclerView: the question, options, numerical
 * answers, navigation tabs, sections, list and grid entries, and submit rows. getItemViewType maps
 * each item's class to a holder's layout resource id. onCreateViewHolder turns that id back into
 * the matching holder, and onBindViewHolder casts the item to the class that holder expects. Lists
 * reach the adapter through ListAdapter's submission and are diffed by TestAttemptDiffCallback.
 */
package app.test.attempt

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.test.CountDownTimerViewModel
import app.test.attempt.holders.GenericNumericalOptionViewHolder
import app.test.attempt.holders.GenericOptionItemViewHolder
import app.test.attempt.holders.GenericOptionViewHolder
import app.attempt.webview.QuestionWebViewHolder as GenericQuestionViewHolder
import app.testattempt.submit.SubmitItemViewHolder
import test.navigation.NavTabViewHolder
import test.navigation.TestAttemptGridViewHolder
import test.navigation.TestAttemptListViewHolder
import test.navigation.TestAttemptSectionViewHolder

import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericQuestionData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptGridViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptListViewItem
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData

/**
 * questionInterfaceClickListener goes to every holder except the submit row. submitListener, a
 * CountDownTimerViewModel that defaults to null, goes only to SubmitItemViewHolder and is passed
 * on even when null.
 */
class TestAttemptAdapter(private val questionInterfaceClickListener: QuestionInterfaceClickListener, private val submitListener: CountDownTimerViewModel? = null) : ListAdapter<Any, RecyclerView.ViewHolder>(
    TestAttemptDiffCallback()
) {

    /**
     * Dispatches on the holder's class, not the item's, then casts the item. The cast holds only
     * because getItemViewType chose this holder for this item, so a holder and item out of step
     * throw ClassCastException. A holder of no listed class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is GenericQuestionViewHolder) {
            holder.bind(item as GenericQuestionData, questionInterfaceClickListener)
        } else if (holder is GenericOptionViewHolder) {
            holder.bind(item as GenericOptionNonNumericalData, questionInterfaceClickListener)
        } else if (holder is GenericOptionItemViewHolder) {
            holder.bind(item as GenericOptionNonNumericalData, questionInterfaceClickListener)
        } else if (holder is GenericNumericalOptionViewHolder) {
            holder.bind(item as GenericOptionNumericalData, questionInterfaceClickListener)
        } else if (holder is NavTabViewHolder) {
            holder.bind(item as TestAttemptNavigationData, questionInterfaceClickListener)
        } else if (holder is TestAttemptSectionViewHolder) {
            holder.bind(item as TestAttemptNavigationSectionData, questionInterfaceClickListener)
        } else if (holder is TestAttemptListViewHolder) {
            holder.bind(item as TestAttemptListViewItem, questionInterfaceClickListener)
        } else if (holder is SubmitItemViewHolder) {
            holder.bind(item as SubmitTestData, submitListener)
        } else if (holder is TestAttemptGridViewHolder) {
            holder.bind(item as TestAttemptGridViewItem, questionInterfaceClickListener)
        }
    }

    /**
     * viewType is a layout resource id from getItemViewType. Each branch compares it with one
     * holder's layout id and builds that holder, and the first matching branch wins.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            GenericQuestionViewHolder.Factory.layoutRes -> return GenericQuestionViewHolder.Factory.create(layoutInflater, parent)
            GenericOptionViewHolder.Factory.getLayoutRes() -> return GenericOptionViewHolder.create(layoutInflater, parent)
            GenericNumericalOptionViewHolder.Factory.getLayoutRes() -> return GenericNumericalOptionViewHolder.create(layoutInflater, parent)
            NavTabViewHolder.layoutRes -> return NavTabViewHolder.create(layoutInflater, parent)
            TestAttemptSectionViewHolder.getLayoutRes() -> return TestAttemptSectionViewHolder.create(layoutInflater, parent)
            TestAttemptListViewHolder.getLayoutRes() -> return TestAttemptListViewHolder.create(layoutInflater, parent)
            SubmitItemViewHolder.Factory.layoutRes -> return SubmitItemViewHolder.create(layoutInflater, parent)
            TestAttemptGridViewHolder.getLayoutRes() -> return TestAttemptGridViewHolder.create(layoutInflater, parent)
            GenericOptionItemViewHolder.Factory.getLayoutRes() -> return GenericOptionItemViewHolder.create(layoutInflater, parent)
            else -> throw NullPointerException()
        }
    }

    /**
     * Uses the holder's layout resource id as the view type, so each item class maps to one layout
     * and onCreateViewHolder can map back. For example, a TestAttemptListViewItem yields
     * TestAttemptListViewHolder.getLayoutRes(), which onCreateViewHolder matches to
     * TestAttemptListViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item: Any = getItem(position)
        when (item) {
            is GenericQuestionData -> {
                return GenericQuestionViewHolder.Factory.layoutRes
            }
            is GenericOptionNonNumericalData -> {
                // Every non-numerical option maps to the GenericOptionItemViewHolder layout.
                return GenericOptionItemViewHolder.Factory.getLayoutRes()
            }
            is GenericOptionNumericalData -> {
                return GenericNumericalOptionViewHolder.Factory.getLayoutRes()
            }
            is TestAttemptNavigationData -> {
                return NavTabViewHolder.layoutRes
            }
            is TestAttemptNavigationSectionData -> {
                return TestAttemptSectionViewHolder.getLayoutRes()
            }
            is TestAttemptListViewItem -> {
                return TestAttemptListViewHolder.getLayoutRes()
            }
            is SubmitTestData -> {
                return SubmitItemViewHolder.Factory.layoutRes
            }
            is TestAttemptGridViewItem -> {
                return TestAttemptGridViewHolder.getLayoutRes()
            }
            else -> {
                // Items of any other class get 0, which no Android resource id equals, so
                // onCreateViewHolder reaches its else branch and throws NullPointerException for
                // them.
                return 0
            }
        }
    }
}
