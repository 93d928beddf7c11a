/*
 * Inflates DashboardTargetsViewHolder under a themed context, binds two targets, then creates and
 * binds cards of its inner RecyclerView adapter by hand. No server is involved; each target
 * carries only an id, a title, a student count and an enrolled flag.
 */
package dashboard

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.peltedor.SuggestedExamViewHolder
import app.peltedor.infoText
import app.peltedor.subtitleText
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.suggestedTargets.TargetsData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The suggested exams row as MixedListAdapter shows it: one card per target, with its add button. */
@RunWith(RobolectricTestRunner::class)
class DashboardTargetsViewHolderTest {
    /**
     * LightTheme is wrapped around the application context so the inflated layouts can resolve
     * their theme attributes.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), com.dornerio.tbapp.R.style.LightTheme
    )

    /**
     * Only the title and student count are set; enrolled picks the add label, false giving "Add to
     * my exams" and true "Exam added".
     */
    private fun target(id: String, title: String, students: Int, enrolled: Boolean) = Target(
        id, Target.Properties(null, null, null, title, null), Target.Stats(students), enrolled, null
    )

    @Test
    fun suggestedTargetsBindAsCardsWithTheirTitlesCountsAndAddLabels() {
        val parent = FrameLayout(context)
        val holder = DashboardTargetsViewHolder.inflate(context, LayoutInflater.from(context), parent)
        holder.bindTargets(
            TargetsData(listOf(target("t1", "Clerk Exam", 1500, false), target("t2", "Officer Exam", 20, true)))
        )

        // Runs pending main-looper work so the list's adapter is in place after binding.
        shadowOf(Looper.getMainLooper()).idle()
        val list = holder.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.recycler_view)
        val adapter = list.adapter!!
        // Holders are created and bound through the adapter directly, without laying out the list,
        // so each position is bound whatever would fit on screen.
        fun card(position: Int): SuggestedExamViewHolder {
            val card = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(card, position)
            return card as SuggestedExamViewHolder
        }

        assertEquals(2, adapter.itemCount)
        val first = card(0)
        assertEquals("Clerk Exam", first.binding.infoText.text.toString())
        // 1500 students shows as "1.5K+"; the second card's count of 20 is not asserted.
        assertEquals("1.5K+", first.binding.subtitleText.text.toString())
        assertEquals("Add to my exams", first.binding.addToExamTv.text.toString())
        val second = card(1)
        assertEquals("Officer Exam", second.binding.infoText.text.toString())
        assertEquals("Exam added", second.binding.addToExamTv.text.toString())
    }
}
