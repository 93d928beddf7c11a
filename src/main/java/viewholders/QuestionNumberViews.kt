package viewholders

import android.widget.TextView
import app.databinding5.TitleSubtitleBinding
import com.dornerio.tbapp.R

/**
 * The question number view of a reattempt question row (layout reattempt_question_item), which
 * the row's binding class does not name.
 */
val TitleSubtitleBinding.questionNumberTv: TextView
    get() = root.findViewById(R.id.question_number_tv)
