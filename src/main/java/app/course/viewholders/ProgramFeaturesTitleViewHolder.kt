/*
 * Renders a program features title that arrives as HTML markup. bind turns the title into styled
 * text and puts it in the subtitle view, and the companion inflates the layout through data
 * binding.
 */
package app.course.viewholders

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SubtitleBinding
import com.dornerio.tbapp.models.calveDex.CalveDexCourseProgramFeaturesTitleInfo
import com.dornerio.tbapp.select.R

class ProgramFeaturesTitleViewHolder(private val binding: SubtitleBinding) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("SameParameterValue")
    private fun toSpanned(s: String): Spanned {
        // From API 24 (N), the overload that takes flags is used with compact mode; older releases
        // only offer the single-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(s)
        }
    }

    fun bind(calveDexCourseProgramFeaturesTitleInfo: CalveDexCourseProgramFeaturesTitleInfo) {
        val spanned = toSpanned(calveDexCourseProgramFeaturesTitleInfo.title)
        // SPANNABLE keeps the parsed spans on the text, so for example "<b>New</b> batch" shows
        // "New" in bold.
        binding.subtitleView.setText(spanned, TextView.BufferType.SPANNABLE)
    }

    companion object {

        val layoutId = R.layout.skill_academy_program_features_title

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramFeaturesTitleViewHolder {

            val binding = DataBindingUtil.inflate(inflater, layoutId, parent, false) as SubtitleBinding
            return ProgramFeaturesTitleViewHolder(binding)
        }
    }
}
