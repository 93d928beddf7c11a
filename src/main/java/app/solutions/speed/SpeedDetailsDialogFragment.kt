package app.solutions.speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.databinding4.DialogTimeMoreDetailsBinding
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.test.R

/**
 * The speed details of one question (layout dialog_time_more_details): its number, the speed icon
 * and label, and the student's, average and topper's times in seconds. The params are held by the
 * instance, so a dialog recreated without them closes itself.
 */
class SpeedDetailsDialogFragment : DialogFragment() {

    private var params: SpeedDetailsDialogParams? = null

    companion object {
        fun newInstance(params: SpeedDetailsDialogParams): SpeedDetailsDialogFragment =
            SpeedDetailsDialogFragment().apply { this.params = params }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogTimeMoreDetailsBinding.inflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = params ?: run { dismissAllowingStateLoss(); return }
        view.findViewById<TextView>(R.id.page_number)?.text = params.quesNo
        params.iconToShow?.let { view.findViewById<ImageView>(R.id.emoticon)?.setImageResource(it) }
        params.textToShow?.let { view.findViewById<TextView>(R.id.speed_details_text)?.setText(it) }
        val secs = getString(com.dornerio.tbapp.resource_module.R.string.secs)
        view.findViewById<TextView>(R.id.you_time)?.text = formatSeconds(params.yourTime, secs)
        view.findViewById<TextView>(R.id.avg_time)?.text = formatSeconds(params.avgTime, secs)
        view.findViewById<TextView>(R.id.best_time)?.text = formatSeconds(params.topperTime, secs)
        view.findViewById<View>(R.id.close)?.setOnClickListener { dismiss() }
    }

    // Whole seconds, e.g. 42.6 -> "43 Secs".
    private fun formatSeconds(seconds: Double, unit: String) = "${Math.round(seconds)} $unit"
}
