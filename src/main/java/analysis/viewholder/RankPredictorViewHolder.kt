/*
 * Binds the rank predictor card: a seek bar spans the item's mark range, and dragging it shows the
 * rank closest to the chosen marks. bind converts marks into seek bar progress in hundredths of a
 * mark and stores the lower bound in minMarks for the reverse conversion. It then installs a
 * change listener and animates the bar to the student's own score. updateMarker turns progress
 * into a horizontal pixel position and moves the rank bubble and its pointer above the thumb.
 */
package analysis.viewholder

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SeekBarPanelBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.test.R
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

class RankPredictorViewHolder(private val binding: SeekBarPanelBinding) :
        RecyclerView.ViewHolder(binding.root) {

    private val seekBar: SeekBar = binding.seekBar
    private val rankView: TextView = binding.endTv
    private val studentMarksView: TextView = binding.progressTv
    private val maxMarksView: TextView = binding.startTv
    private val kinkView: View = binding.triangle
    private val containerView: View = binding.seekBarContainer

    private var minMarks = 0

    fun bind(data: TestAnalysis2RankPredictorItem) {
        // Identity check: rebinding the same item instance leaves the listener, texts and running
        // animation untouched, while a different instance, even an equal one, is bound again.
        if (itemView.tag === data) return
        itemView.tag = data
        val minMarks = floor(data.minMarks.toDouble()).toInt()
        // Here maxMarks is the span of the range in whole marks, not the top mark: minMarks 12.4
        // and maxMarks 87.2 give 12 and a span of 88 - 12 = 76, so the bar max is 7600.
        val maxMarks = ceil(data.maxMarks.toDouble()).toInt() - minMarks

        maxMarksView.text = String.format(Locale.US,"/%.2f", data.testMaxMarks)
        studentMarksView.text = String.format(Locale.US,"%.2f", data.studentMarks)
        seekBar.max = maxMarks * 100
        this.minMarks = minMarks
        // Progress is the offset from minMarks at 100 steps per mark; for example, studentMarks
        // 45.5 gives (45.5 - 12) * 100 = 3350.
        val progress = ((data.studentMarks - minMarks) * 100).toInt()
        seekBar.progress = progress
        updateMarker(seekBar.progress, maxMarks, data.studentRank)
        // The listener is set before the animation starts, so each animated progress value also
        // moves the marker and rewrites the rank and marks text.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val marks = progress.progressToMarks()
                updateMarker(progress, maxMarks, data.findClosestRank(marks))
                studentMarksView.text = String.format(Locale.US,"%.2f", marks)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                Analytics.trackEvent(ClickEvent(
                                "Solution & Analysis - Analysis",
                                "",
                                "Rank Predictor Used",
                                ""
                        ),
                        seekBar.context
                )
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // a zero progress animates from maxMarks / 2 instead of from 0
        val anim = ObjectAnimator.ofInt(seekBar, "progress",
            if (progress==0) maxMarks/2 else 0, progress)
        anim.duration = 500
        anim.interpolator = OvershootInterpolator()
        anim.start()
    }

    /**
     * Reverses the conversion in bind using the stored minMarks: 3350 / 100 + 12 = 45.5.
     */
    private fun Int.progressToMarks() = (this / 100f + minMarks)

    private fun updateMarker(
        progress: Int,
        maxMarks: Int,
        rank: Int
    ) {

        // Track width without the thumb inset on either side; the result depends on the seek bar
        // having been laid out.
        val seekBarRealWidth = seekBar.width - seekBar.thumbOffset * 2

        // Scales progress to pixels and then shifts into the parent's coordinates below: with a
        // 960 px track, 3350 of 7600 gives 423.16, and seekBar.x 0 plus a thumbOffset of 20 gives
        // 443.
        val markerPos = progress.toFloat() * seekBarRealWidth / (maxMarks * 100f)

        val centerOffset = markerPos.toInt() + seekBar.x + seekBar.thumbOffset

        containerView.position(centerOffset)
        kinkView.position(centerOffset)
        rankView.text = rank.toString()
    }

    private fun View.position(x: Float) {
        // Centres the view on x using its measured width, halved with integer division.
        this.x = x.minus(measuredWidth.div(2))
    }

    fun getStudentMarksView(): TextView {
        return studentMarksView
    }

    companion object {
        @LayoutRes
        private val layoutRes: Int = R.layout.list_item_analysis_rank_predictor

        fun create(inflater: LayoutInflater, parent: ViewGroup): RankPredictorViewHolder {
            return DataBindingUtil.inflate<SeekBarPanelBinding>(
                    inflater,
                    layoutRes,
                    parent,
                    false
            ).run {
                RankPredictorViewHolder(this)
            }
        }

        @LayoutRes
        fun getLayoutRes() = layoutRes
    }
}
