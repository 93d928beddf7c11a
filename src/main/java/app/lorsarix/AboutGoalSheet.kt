/*
 * Shows a bottom sheet about one goal, filled from the activity-scoped shared view model rather
 * than from arguments. Once the view exists, init gets that view model, then binds the title, the
 * HTML description and the optional download button, then wires the close icon. A tap on the
 * download button hands a brochure item to the view model's downloadCurriculum.
 */
package app.lorsarix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.DownloadWebViewBaseBinding
import app.home2.SyriLinSharedViewModel
import app.toast.HtmlUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.resource_module.R
import java.util.regex.Pattern

class AboutGoalSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: SyriLinSharedViewModel
    lateinit var binding: DownloadWebViewBaseBinding

    companion object Factory {
        fun newInstance(): AboutGoalSheet {
            return AboutGoalSheet()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,com.dornerio.tbapp.tb_super.R.layout.layout_super_landing_about_the_goal,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun loadGoalInfo() {
        // With no goal item set, nothing is bound.
        viewModel.aboutTheGoal?.let {
            bindAboutItem(it)
        }
    }

    /**
     * initViewModel must come first, because loadGoalInfo reads the lateinit viewModel and would
     * throw before it is set.
     */
    private fun init() {
        initViewModel()
        loadGoalInfo()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.crossIcon.setOnClickListener { view ->
            this@AboutGoalSheet.onCloseClick(view)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(SyriLinSharedViewModel::class.java)


    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun bindAboutItem(it: AboutTheGoalItem) {
        val goalTitle = viewModel.goalTitle
        val goalDescription = it.goalDescription
        // A goal title "Maths" gives "About Maths ZalteTia".
        binding.goalTitleText.setText("About $goalTitle ZalteTia")

        // The button is hidden for a null or empty syllabus link. Its click listener below is
        // still set, but a gone view gets no taps.
        if(it.downloadSyllabusLink.isNullOrEmpty()) {
            binding.buttonLayout.visibility = View.GONE
        }

        else{
            binding.downloadText.setText(RemoteConfigManager.getInstance().superDownloadBrochureString)
            binding.buttonLayout.visibility = View.VISIBLE
        }
        var data = goalDescription
        // This requires a non-null description. The pagebreak tags are removed but their inner
        // text stays.
        data = data!!.replace("<pagebreak>", "")
        data = data.replace("</pagebreak>", "")
        // Drops attributes from list items, so "<li class="a">" becomes "<li>". A bare "<li>" is
        // left untouched because the group needs one or more characters.
        val regex = "<li([^>]+)>"
        val pattern = Pattern.compile(regex, Pattern.MULTILINE)
        val matcher = pattern.matcher(data)
        data = matcher.replaceAll("<li>")
        binding.webView.loadDataWithBaseURL(
            "",
            HtmlUtil.formatHtml(binding.webView.context, data!!),
            "text/html",
            "utf-8",
            null
        )
        binding.buttonLayout.setOnClickListener { view ->
            this@AboutGoalSheet.onDownloadClick(it, goalTitle, view)
        }
    }

    /**
     * Reuses the syllabus link and pdf id, names the item e.g. "Curriculum Maths" and types it as
     * a brochure, then passes it with the "download_brochure" string.
     */
    private fun onDownloadClick(it: AboutTheGoalItem, goalTitle: String, view: View) {
        viewModel.downloadCurriculum(
            SuperCurriculumItem(
                it.downloadSyllabusLink,
                 "Curriculum $goalTitle",
                it.pdfId,
                SuperCurriculumItem.TYPE_BROCHURE),"download_brochure")
    }
}
