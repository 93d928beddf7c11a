package leadgen

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The lead-generation dialog that the book-now rows and the programme cards open: a request for a
 * call about the select courses or about the skill programmes.
 */
class LeadGenerationFragment : DialogFragment() {

    companion object {
        private const val IS_TB_SELECT = "is_tb_select"

        /** isTbSelect: opened from the select page rather than from a skill programme. */
        fun newInstance(isTbSelect: Boolean): LeadGenerationFragment {
            val fragment = LeadGenerationFragment()
            fragment.arguments = Bundle().apply { putBoolean(IS_TB_SELECT, isTbSelect) }
            return fragment
        }

        fun getInstance(isTbSelect: Boolean): LeadGenerationFragment = newInstance(isTbSelect)
    }
}
