package dramevo

import android.widget.TextView
import app.databinding2.QuestionWebViewBinding
import app.databinding2.ValroZoUserBinding

// The similar question's detail views (layout similar_doubts_question_details_fragment) under the
// names SavedQuestionDetailFragment reads them by: the title in the name slot of the header, its
// initial in the slot beside it, the question in the page's web view.

val ValroZoUserBinding.titleText: TextView get() = nameText
val ValroZoUserBinding.initialText: TextView get() = subjectText
val QuestionWebViewBinding.webViewQuestion get() = webView
