package app.normefen

import android.view.View
import android.widget.TextView
import app.databinding4.QuestionCardBaseBinding
import com.google.android.material.button.MaterialButton

// The quiz overview card's views under the names the overview screen uses.

/** The start-quiz button. */
val QuestionCardBaseBinding.startQuizMb: MaterialButton
    get() = ctaButton

/** The auto-start countdown text ("Starting Quiz in 3"). */
val QuestionCardBaseBinding.autoStartTv: TextView
    get() = titleText

/** Cancels the auto-start countdown. */
val QuestionCardBaseBinding.cancelAutoStart: View
    get() = arrowIcon

/** Opens the language choice. */
val QuestionCardBaseBinding.selectLanguageCv: View
    get() = contentLayout
