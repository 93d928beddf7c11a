package preferred.lang

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.goalstate.AppPreferences
import app.question.html.TestAttemptViewModel
import com.dornerio.tbapp.R

/**
 * Asks whether the language the quiz is being taken in should become the preferred quiz
 * language; yes stores it on the device and sends it to the server.
 */
class PreferredLangDialog : DialogFragment() {

    companion object {
        fun newInstance(): PreferredLangDialog = PreferredLangDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = ViewModelProvider(requireActivity())[TestAttemptViewModel::class.java]
        val language = viewModel.getSelectedLangLiveData().value.orEmpty()
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.preferred_quiz_lang_question, language))
            .setPositiveButton(R.string.yes) { _, _ ->
                AppPreferences.setPreferredQuizLang(language)
                viewModel.postQuizPreferredLanguage(language)
            }
            .setNegativeButton(R.string.no) { _, _ -> dismiss() }
            .create()
    }
}
