/*
 * Fills a pass-promotion row from a PassPageTitle and wires its buy button to the shared
 * ReattemptPracticeViewModel. bind sets the title, the counts, the button text and the student
 * images first, then attaches the click listener. The Factory companion inflates the data-binding
 * layout and exposes its id, which callers use both to create the holder and as the row's view
 * type.
 */
package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.setHtmlText
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.viewType.PassPageTitle
import app.databinding5.StudentsCircleBinding
import kotlin.math.ln
import kotlin.math.pow
import app.practice.adapter.ReattemptPracticeViewModel

class BuyPassViewHolder(
    private val binding: StudentsCircleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PassPageTitle, viewModel: ReattemptPracticeViewModel) {
        bindPassDetails(data)
        bindClickListener(data, viewModel)
    }

    private fun bindClickListener(title: PassPageTitle, viewModel: ReattemptPracticeViewModel) {
        binding.buyButton.setOnClickListener {
            // Each tap passes the clicked view and a newly constructed TBPass to onPassSelected.
            viewModel.onPassSelected(it, TBPass())
        }
    }

    private fun bindPassDetails(title: PassPageTitle) {
        binding.titleTv.text = "Boost your Scores with Studyhub Pass"
        // A null countInt falls back to 0, which shows as "0+" before the title.
        binding.currentUsersTv.setHtmlText(
            "${formatCount(title.activeGlobalPasses.countInt ?: 0)}+ ${title.activeGlobalPasses.title}"
        )
        binding.mockTestCountTv.setHtmlText("${title.mockTests.count} ${title.mockTests.title}")
        // Keeps only the text before the first space and appends a closing bold tag, so "120
        // Exams" becomes "120</b> Exams". An empty examCount yields just "</b> Exams".
        binding.mockExamCountsTv.setHtmlText(
            title.examCount.split(" ")[0] + "</b> Exams"
        )
        binding.mockPypCountTv.setHtmlText("${title.pypCount.count} ${title.pypCount.title}")
        binding.buyButton.text = itemView.context.getString(R.string.buy_testbook_pass)
        binding.studentsCircle.setImages(title.students)
    }

    // Shortens counts of 1000 and above with a K, M, B, ... suffix
    private fun formatCount(count: Int): String {
        if (count < 1000) return count.toString()
        // exp is the whole power of 1000 at or below count: 1500 gives exp 1 and "1.5K", and
        // 2,500,000 gives exp 2 and "2.5M". An Int stays below 1000^4, so the highest suffix
        // reached is B.
        val exp = (ln(count.toDouble()) / ln(1000.0)).toInt()
        return String.format("%.1f%c", count / 1000.0.pow(exp.toDouble()), "KMBTPE"[exp - 1])
    }

    companion object Factory {
        private val LAYOUT = R.layout.item_buy_tb_pass_widget

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): BuyPassViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding: StudentsCircleBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutRes(),
                viewGroup,
                false
            )
            return BuyPassViewHolder(binding)
        }

        fun getLayoutRes(): Int = LAYOUT

        /** The layout id, which the adapter and decoration use as this row's view type. */
        val layoutRes: Int
            /**
             * The JvmName keeps this getter from clashing on the JVM with getLayoutRes(), which
             * would otherwise have the same signature.
             */
            @JvmName("layoutResId") get() = LAYOUT
    }
}
