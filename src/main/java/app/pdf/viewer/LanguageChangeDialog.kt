package app.pdf.viewer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch

/**
 * The language choice of a previous year paper whose PDF comes in several languages. The
 * languages of the resource named by the "resourceId" argument are loaded and listed; a tap
 * reports the language to the listener (notifyStatusChanged(language, true)), and closing the
 * dialog without a choice reports notifyStatusChanged(null, false).
 */
class LanguageChangeDialog : DialogFragment() {

    private var listener: PdfStatusListener? = null
    private var languageChosen = false
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, ArrayList<String>())
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.change_language)
            .setAdapter(adapter) { _, which ->
                languageChosen = true
                listener?.notifyStatusChanged(adapter.getItem(which), true)
            }
            .create()
        loadLanguages()
        return dialog
    }

    private fun loadLanguages() {
        val resourceId = arguments?.getString("resourceId") ?: return
        lifecycleScope.launch {
            try {
                // The first item of the reply is the resource's list of languages.
                val items = PreviousYearPaperRepo(resources).getPdfLanguage("tests", resourceId)
                val languages = (items.firstOrNull() as? List<*>)?.filterIsInstance<LanguageView>().orEmpty()
                adapter.addAll(languages.map { it.language })
            } catch (e: Exception) {
                e.printStackTrace()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!languageChosen) {
            listener?.notifyStatusChanged(null, false)
        }
    }

    companion object {
        fun newInstance(listener: PdfStatusListener?, arguments: Bundle): LanguageChangeDialog =
            LanguageChangeDialog().apply {
                this.listener = listener
                this.arguments = arguments
            }
    }
}
