/*
 * Shows a mixed list of MonthYear headers and TestSeriesSectionTest rows in a RecyclerView.
 * getItemViewType maps each item's class to a view type, onCreateViewHolder builds the holder for
 * that type, and onBindViewHolder fills it, first stamping tests with the adapter's quiz flag.
 * submitList also keeps the list it was given in items.
 */
package app.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.monthview.MonthYearViewHolder
import app.section.SectionRepo
import app.sections2.SectionDiffCallback
import app.testseries4.TestSeriesSectionViewHolder
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.ui.MonthYear

class TestSeriesAdapter(val resources: Resources,
private val typeQuiz: Boolean):
    ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    private val VIEW_TYPE_MONTH_YEAR = 1
    private val VIEW_TYPE_TEST = 2
    var items: List<Any>? = null
        private set
    private val VIEW_TYPE_NONE = -1

    /**
     * Any item that is neither a MonthYear nor a TestSeriesSectionTest gets VIEW_TYPE_NONE, which
     * onCreateViewHolder rejects by throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).let { data ->
            when (data) {
                is MonthYear -> VIEW_TYPE_MONTH_YEAR
                is TestSeriesSectionTest -> VIEW_TYPE_TEST
                else -> VIEW_TYPE_NONE
            }
        }
    }

    /**
     * Built on first use, which comes when the first test holder is created; that one SectionRepo
     * is then shared by every test holder.
     */
    val helper: SectionRepo by lazy {
        SectionRepo(resources)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is MonthYearViewHolder) {
            holder.bindMonthYear(item as MonthYear)
        } else if(holder is TestSeriesSectionViewHolder){
            // Sets the flag on the item object itself before binding, and when typeQuiz is true it
            // also overwrites testType with QUIZ.
            if(item is TestSeriesSectionTest) {
                item.isTypeQuiz = typeQuiz
                if(typeQuiz){
                    item.testType = "QUIZ"
                }
            }
            holder.bind(item as TestSeriesSectionTest)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val context = parent.context
        return when(viewType)
        {
            VIEW_TYPE_MONTH_YEAR -> MonthYearViewHolder.create(
                context,
                layoutInflater,
                parent
            )
            VIEW_TYPE_TEST -> TestSeriesSectionViewHolder.create(
                context,
                layoutInflater,
                parent,
                null,
                helper
            )
            else -> throw NullPointerException()
        }
    }

    /**
     * items holds the list exactly as passed in, which may differ from ListAdapter's current list
     * while the diff is still pending.
     */
    override fun submitList(list: MutableList<Any>?) {
        super.submitList(list)
        this.items = list
    }
}
