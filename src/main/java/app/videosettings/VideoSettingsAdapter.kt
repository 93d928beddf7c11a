package app.videosettings

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.video_module.LiveStreamPlayer

/**
 * Rows of the video settings list sheet: one per option (label, value), the current value in bold.
 * A tap reports the option's value to the listener, as a speed for the speed list and as a height
 * for the quality list.
 */
class VideoSettingsAdapter(
    private val context: Context?,
    private val options: ArrayList<Pair<String, Number>>,
    private val currentSettingValue: Number,
    private val settingType: Int,
    private val listener: VideoSettingsListener?
) : RecyclerView.Adapter<VideoSettingsAdapter.OptionViewHolder>() {

    class OptionViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val label = TextView(context ?: parent.context)
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics
        ).toInt()
        label.setPadding(padding, padding, padding, padding)
        label.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return OptionViewHolder(label)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.label.text = option.first
        holder.label.setTypeface(null, if (isCurrent(option.second)) Typeface.BOLD else Typeface.NORMAL)
        holder.label.setOnClickListener {
            if (settingType == VideoSettingsListDialogFragment.speedType) {
                listener?.onSpeedSelected(option.second.toFloat())
            } else if (settingType == VideoSettingsListDialogFragment.qualityType) {
                // A height picked from the list is no quality tier, so the tier is left unset.
                listener?.onQualitySelected(option.second.toInt(), LiveStreamPlayer.QUALITY_UNSET)
            }
        }
    }

    override fun getItemCount(): Int = options.size

    private fun isCurrent(value: Number): Boolean =
        if (settingType == VideoSettingsListDialogFragment.speedType) {
            value.toFloat() == currentSettingValue.toFloat()
        } else {
            value.toInt() == currentSettingValue.toInt()
        }
}
